package com.control.menu;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Tracks brightness while dragging and writes SCREEN_BRIGHTNESS once, on release.
 */
final class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final Context context;

    BrightnessListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The level never goes below 20, even when the bar reads 0.
        if (progress <= 20) { // check to see if progress is 20 or less
            // if so, default the brightness to 20
            ScreenSettings.brightnessLevel = 20;
        } else {
            // otherwise, set the brightness to what the user wanted
            ScreenSettings.brightnessLevel = progress;
        }
        // 20/255 is about 7.84%, so only the floor value of 20 is below 8%. The bar snaps to 0
        // while brightnessLevel stays 20.
        float perc = (ScreenSettings.brightnessLevel / (float) 255) * 100; // get the percentage of the progress
        if (perc < 8) { // check to see if brightness is less than 8%
            // if it is, snap the bar back to zero
            ScreenSettings.brightnessBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // get android to write the new brightness level to system settings
        android.provider.Settings.System.putInt(context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, ScreenSettings.brightnessLevel);
    }
}
