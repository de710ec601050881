/*
 * Turns each move of the music bar into a volume change whether or not fromUser is set, with
 * progress used unscaled as the volume step.
 */
package com.control.menu;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets STREAM_MUSIC; setupVolumeBars attaches it to the music bar.
 */
final class VolumeMusicListener implements SeekBar.OnSeekBarChangeListener {
    final AudioManager audioManager;

    VolumeMusicListener(AudioManager am) {
        audioManager = am;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // FLAG_PLAY_SOUND and FLAG_SHOW_UI ask the system to sound the change and show its volume
        // panel at each step.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                progress, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
