/*
 * Keeps a row's root layout together with its icon and label views, found once by id, so that
 * AllPanelAdapter can rebind a reused row without searching its view tree again.
 */
package com.control.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.control.easytouch.R;

class AllPanelHolder {
	
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;
    
    private AllPanelHolder(final LinearLayout root, final ImageView icon, final TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
    
    /**
     * The root must contain an ImageView with id imgItem and a TextView with id tvItem, as the
     * casts assume.
     */
    public static AllPanelHolder create(final LinearLayout root){
        ImageView newIcon=(ImageView)root.findViewById(R.id.imgItem);
        TextView newLabel=(TextView)root.findViewById(R.id.tvItem);
        return new AllPanelHolder(root, newIcon, newLabel);
    }
}
