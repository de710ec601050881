/*
 * Keeps the tab strip in step with swipes: when the pager selects a page, the tab at the same
 * position is selected.
 */
package com.control.easytouch;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class PanelPageChangeListener extends SimpleOnPageChangeListener {

	final PanelSettingScreen screen;

	PanelPageChangeListener(PanelSettingScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onPageSelected(int position) {
		screen.tabHost.setSelectedNavigationItem(position);
	}

}
