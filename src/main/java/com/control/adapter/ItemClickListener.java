/*
 * Callback for a tap on a list row, given the tapped view and its adapter position.
 */
package com.control.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
