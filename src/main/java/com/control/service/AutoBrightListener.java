/*
 * Keeps the system auto-brightness mode in step with a checkbox. On each check change it reads
 * SCREEN_BRIGHTNESS_MODE through MainTouch's content resolver, and it calls
 * ScreenSettings.toggleAutoBrightness only when the box and the system disagree.
 */
package com.control.service;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.control.menu.ScreenSettings;

class AutoBrightListener implements CompoundButton.OnCheckedChangeListener {

	final MainTouch owner;

	AutoBrightListener(MainTouch owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked is automatic mode; showing the box in the current mode changes nothing.
		if (isChecked != (Settings.System.getInt(owner.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
				!= Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)) {
			ScreenSettings.toggleAutoBrightness(owner.getBaseContext());
		}
	}

}
