/*
 * Tracks the size bar of DisplaySettingDialog. It caches the size in the dialog while the user
 * drags, and saves it and restarts the bubble service once the drag ends.
 */
package com.control.fragment;

import android.widget.SeekBar;

import com.control.menu.EasyTouchPrefs;

class BubbleSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DisplaySettingDialog dialog;

    BubbleSizeSeekListener(DisplaySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress 0..20 maps to size 50..70, so progress 7 gives 57. DisplaySettingDialog undoes
        // this offset when it fills the bar.
        dialog.size = progress + 50;

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs only on release, so a drag does not restart the service at each step. The save
        // comes before the stop/start pair.
        EasyTouchPrefs.setSizeIconTouch(dialog.getActivity(), dialog.size);
        dialog.getActivity().stopService(dialog.bubbleIntent);
        dialog.getActivity().startService(dialog.bubbleIntent);
    }

}
