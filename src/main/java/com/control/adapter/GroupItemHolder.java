/*
 * Keeps a group cell's root layout with its icon and label views, found once by id, so that
 * GroupListAdapter can rebind a reused cell without searching the tree again.
 */
package com.control.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.control.easytouch.R;

class GroupItemHolder {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;
    
    private GroupItemHolder(final LinearLayout root, final ImageView icon, final TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
    
    /**
     * The root must contain an ImageView with id imgItem and a TextView with id tvItem, as the
     * casts assume.
     */
    public static GroupItemHolder create(final LinearLayout root){
        ImageView newIcon=(ImageView)root.findViewById(R.id.imgItem);
        TextView newLabel=(TextView)root.findViewById(R.id.tvItem);
        return new GroupItemHolder(root, newIcon, newLabel);
    }
}
