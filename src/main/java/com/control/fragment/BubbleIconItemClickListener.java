/*
 * Saves the tapped bubble icon index and restarts BubblesService. The dialog stays open, so
 * several icons can be tried in a row.
 */
package com.control.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.control.bubble.BubblesService;
import com.control.menu.EasyTouchPrefs;

class BubbleIconItemClickListener implements AdapterView.OnItemClickListener {

    final BubbleIconDialog dialog;

    BubbleIconItemClickListener(BubbleIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The zero-based position is saved before the service is stopped and started. The restart
        // therefore happens with the new icon already stored.
        EasyTouchPrefs.setIcon(dialog.getActivity(), position);

        // restart the bubble service so it picks up the new icon
        Intent intent = new Intent(dialog.getActivity(), BubblesService.class);
        dialog.getActivity().stopService(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dialog.getActivity().startService(intent);
    }

}
