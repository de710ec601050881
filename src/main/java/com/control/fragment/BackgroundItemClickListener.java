/*
 * Saves the tapped grid position as the main background choice and closes the dialog.
 */
package com.control.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.control.menu.EasyTouchPrefs;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

    final BackgroundDialog dialog;

    BackgroundItemClickListener(BackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The zero-based position is stored as it is. It stays an index into
        // ActionLists.panelIcons only while that array keeps its order.
        EasyTouchPrefs.setBgMain(dialog.getActivity(), position);
        dialog.dismiss();
    }

}
