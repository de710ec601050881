package com.control.service;

import android.widget.CompoundButton;

import com.control.menu.ScreenSettings;

class AutoBrightListener implements CompoundButton.OnCheckedChangeListener {

	final MainTouch owner;

	AutoBrightListener(MainTouch owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked is ignored and the setting is toggled, so the box must match the current
		// setting when shown.
		ScreenSettings.toggleAutoBrightness(owner.getBaseContext());
	}

}
