/*
 * Tracks the alpha bar of DisplaySettingDialog. Each change is cached in the dialog's alpha field.
 * Only when the drag ends is the value saved and BubblesService stopped and started again.
 */
package com.control.fragment;

import android.widget.SeekBar;

import com.control.menu.EasyTouchPrefs;

class BubbleAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DisplaySettingDialog dialog;

    BubbleAlphaSeekListener(DisplaySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change, including ones made in code. Progress stays in 0..10 because the
        // dialog sets the bar's max to 10.
        dialog.alpha = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving only on release avoids a service restart for each step of a drag. Saving comes
        // before the stop/start pair, so the service starts again with the new value already
        // stored.
        EasyTouchPrefs.setIconTouch(dialog.getActivity(), dialog.alpha);
        dialog.getActivity().stopService(dialog.bubbleIntent);
        dialog.getActivity().startService(dialog.bubbleIntent);
    }

}
