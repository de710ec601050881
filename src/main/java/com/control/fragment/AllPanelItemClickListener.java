/*
 * Handles a tap in AllPanelDialog's grid. It writes the chosen panel item into the dialog's slot
 * of main_panel or setting_panel. It then sends result code 1 to the target fragment, which
 * reloads that table, and closes the dialog.
 */
package com.control.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.control.item.PanelItem;

class AllPanelItemClickListener implements AdapterView.OnItemClickListener {

    final AllPanelDialog dialog;

    AllPanelItemClickListener(AllPanelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PanelItem item = (PanelItem) dialog.adapter.getItem(position);

        // checked picks the table, so a dialog opened from the settings grid writes setting_panel
        // and not main_panel.
        if (dialog.checked) {
            dialog.panelStore.updateItem(dialog.position, item, "main_panel");
        } else {
            dialog.panelStore.updateItem(dialog.position, item, "setting_panel");
        }

        // Result code 1 is the value MainPanelFragment and SettingPanelFragment test before
        // reloading.
        dialog.getTargetFragment().onActivityResult(
                dialog.getTargetRequestCode(),
                1,
                dialog.getActivity().getIntent()
        );
        dialog.dismiss();
    }

}
