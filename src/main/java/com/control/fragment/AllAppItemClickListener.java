/*
 * Handles a tap in AllAppDialog's grid. It passes the chosen entry and the dialog's slot to
 * updateFavorPanel, reports result code 1 to the target fragment, then closes the dialog.
 */
package com.control.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.control.item.AppEntry;

class AllAppItemClickListener implements AdapterView.OnItemClickListener {

    final AllAppDialog dialog;

    AllAppItemClickListener(AllAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Needs the adapter set by AllAppLoadListener, because the item is read back through it.
        AppEntry item = (AppEntry) dialog.adapter.getItem(position);

        dialog.panelStore.updateFavorPanel(dialog.position, item);

        // Calls the target fragment directly with code 1, which FavorPanelFragment tests before
        // reloading. The caller must set a target, as FavorItemClickListener does.
        dialog.getTargetFragment().onActivityResult(
                dialog.getTargetRequestCode(),
                1,
                dialog.getActivity().getIntent()
        );
        dialog.dismiss();
    }

}
