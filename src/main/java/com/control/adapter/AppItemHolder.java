/*
 * Keeps an app row's root layout with its icon and label views, found once by id, so that
 * AppListAdapter can rebind a reused row without searching the tree again.
 */
package com.control.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.control.easytouch.R;

class AppItemHolder {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;
    
    private AppItemHolder(final LinearLayout root, final ImageView icon, final TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
    
    /**
     * The root must contain an ImageView with id imgItem and a TextView with id tvItem, as the
     * casts assume.
     */
    public static AppItemHolder create(final LinearLayout root){
        ImageView newIcon=(ImageView)root.findViewById(R.id.imgItem);
        TextView newLabel=(TextView)root.findViewById(R.id.tvItem);
        return new AppItemHolder(root, newIcon, newLabel);
    }
    
}
