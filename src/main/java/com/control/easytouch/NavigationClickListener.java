/*
 * Closes PanelSettingScreen when the toolbar's navigation button is tapped.
 */
package com.control.easytouch;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

	final PanelSettingScreen screen;

	NavigationClickListener(PanelSettingScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		screen.finish();
	}

}
