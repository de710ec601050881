package com.control.easytouch;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class PanelPageChangeListener extends SimpleOnPageChangeListener {

	final PanelSettingScreen screen;

	PanelPageChangeListener(PanelSettingScreen panelsettingscreen) {
		super();
		screen = panelsettingscreen;
	}

	@Override
	public void onPageSelected(int position) {
		screen.tabHost.setSelectedNavigationItem(position);
	}

}
