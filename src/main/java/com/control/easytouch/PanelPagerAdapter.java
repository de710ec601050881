/*
 * Supplies the three pages of PanelSettingScreen. It hands back the fragments the screen already
 * built in its fragments list and gives each page a fixed title.
 */
package com.control.easytouch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class PanelPagerAdapter extends FragmentStatePagerAdapter {

	final PanelSettingScreen screen;

	public PanelPagerAdapter(PanelSettingScreen screen,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.screen = screen;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Top Hot is returned only for positions outside 0 to 2, and getCount never yields one of
		// those.
		String pageTitle = "Top Hot";
		switch (position) {
		case 0:
			pageTitle = "MAIN";
			break;
		case 1:
			pageTitle = "SETTING";
			break;
		case 2:
			pageTitle = "FAVOR";
			break;
		}
		return pageTitle;
	}

	@Override
	public Fragment getItem(int position) {
		// Each case takes the list entry with the same index; a position outside 0 to 2 would
		// return null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = (Fragment) screen.fragments.get(0);
			break;
		case 1:
			fragment = (Fragment) screen.fragments.get(1);
			break;
		case 2:
			fragment = (Fragment) screen.fragments.get(2);
			break;
		}
		return fragment;
	}

}
