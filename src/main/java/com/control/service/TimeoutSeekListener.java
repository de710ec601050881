package com.control.service;

import android.widget.SeekBar;

import com.control.menu.ScreenSettings;

class TimeoutSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MainTouch owner;

	TimeoutSeekListener(MainTouch owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Also fires for changes made in code, since fromUser is ignored. Position p writes entry p
		// of the timeout table, then labels it.
		ScreenSettings.setScreenOffTimeout(owner.getBaseContext(), progress);
		ScreenSettings.showScreenTimeout(owner.getBaseContext(), owner.timeoutText);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
