/*
 * Opens AllPanelDialog for a tapped main panel cell. It passes the flag true, so the choice is
 * written to main_panel, and sets MainPanelFragment as the target.
 */
package com.control.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

class MainPanelItemClickListener implements AdapterView.OnItemClickListener {

    final MainPanelFragment panelFragment;

    MainPanelItemClickListener(MainPanelFragment panelFragment) {
        this.panelFragment = panelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FragmentManager manager = panelFragment.getActivity().getSupportFragmentManager();
        // Slot is the position plus one, so position 0 becomes slot 1. Unlike the favourites and
        // settings grids, no cell is skipped here.
        AllPanelDialog dialog = AllPanelDialog.newInstance(position + 1, true);

        dialog.setTargetFragment(panelFragment, panelFragment.requestCode);
        dialog.show(manager, "Sample Fragment");
    }

}
