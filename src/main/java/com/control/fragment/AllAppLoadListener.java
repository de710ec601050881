/*
 * Receives the loaded app list for an AllAppDialog and binds it to the dialog's grid, replacing
 * any earlier adapter.
 */
package com.control.fragment;

import com.control.adapter.AppListAdapter;
import com.control.loader.AppListCallback;

import java.util.ArrayList;

class AllAppLoadListener implements AppListCallback {

    final AllAppDialog dialog;

    AllAppLoadListener(AllAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAppsLoaded(ArrayList items) {
        // The adapter is kept on the dialog as well, because AllAppItemClickListener reads tapped
        // items back through it.
        dialog.adapter = new AppListAdapter(dialog.getActivity(), items);
        dialog.appGrid.setAdapter(dialog.adapter);
    }


}
