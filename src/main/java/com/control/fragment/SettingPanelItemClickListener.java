/*
 * Opens AllPanelDialog for a tapped settings cell. It passes the flag false, so the choice is
 * written to setting_panel, and sets SettingPanelFragment as the target.
 */
package com.control.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

class SettingPanelItemClickListener implements AdapterView.OnItemClickListener {

    final SettingPanelFragment panelFragment;

    SettingPanelItemClickListener(SettingPanelFragment panelFragment) {
        this.panelFragment = panelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cell at position 4 opens nothing.
        if (position != 4) {
            FragmentManager manager = panelFragment.getActivity().getSupportFragmentManager();
            // Slot is the position plus one, so position 2 becomes slot 3. The flag false sends
            // the write to setting_panel.
            AllPanelDialog dialog = AllPanelDialog.newInstance(position + 1, false);

            dialog.setTargetFragment(panelFragment, panelFragment.requestCode);
            dialog.show(manager, "Sample Fragment");
        }
    }

}
