package com.control.menu;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Despite its name, this listener sets STREAM_RING, and setupVolumeBars attaches it to the ring
 * bar.
 */
final class VolumeMusicListener implements SeekBar.OnSeekBarChangeListener {
    final AudioManager audioManager;

    VolumeMusicListener(AudioManager am) {
        audioManager = am;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        audioManager.setStreamVolume(AudioManager.STREAM_RING,
                progress, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
