/*
 * Passes each progress change of its bar straight to the alarm stream volume with no scaling.
 * setupVolumeBars sets the bar's max to that stream's maximum, so progress is already a volume
 * step.
 */
package com.control.menu;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeAlarmListener implements SeekBar.OnSeekBarChangeListener {
    final AudioManager audioManager;

    VolumeAlarmListener(AudioManager am) {
        audioManager = am;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                progress, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
