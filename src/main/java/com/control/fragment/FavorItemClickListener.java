/*
 * Opens AllAppDialog for a tapped favourites cell. FavorPanelFragment is set as the target, so the
 * dialog's result reaches that fragment's onActivityResult.
 */
package com.control.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

class FavorItemClickListener implements AdapterView.OnItemClickListener {

    final FavorPanelFragment panelFragment;

    FavorItemClickListener(FavorPanelFragment panelFragment) {
        this.panelFragment = panelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cell at position 4 opens nothing.
        if (position != 4) {
            FragmentManager manager = panelFragment.getActivity().getSupportFragmentManager();
            // Slots are one-based: the first cell, at position 0, becomes slot 1.
            AllAppDialog dialog = AllAppDialog.newInstance(position + 1);

            // Without this, getTargetFragment returns null in the dialog and the result cannot be
            // delivered.
            dialog.setTargetFragment(panelFragment, panelFragment.requestCode);
            dialog.show(manager, "Sample Fragment");
        }
    }

}
