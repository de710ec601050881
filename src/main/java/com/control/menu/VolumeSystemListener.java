/*
 * Sets the voice call stream from the bar that setupVolumeBars passes as sbSystem. Progress maps
 * one to one onto volume steps, since that bar's max is the voice call stream's maximum.
 */
package com.control.menu;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSystemListener implements SeekBar.OnSeekBarChangeListener {
    final AudioManager audioManager;

    VolumeSystemListener(AudioManager am) {
        audioManager = am;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                progress, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
