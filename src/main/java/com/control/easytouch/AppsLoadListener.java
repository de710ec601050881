/*
 * Takes the loaded app list and shows it in the owning screen's grid by building an AppListAdapter
 * and storing it in the screen's appsAdapter field.
 */
package com.control.easytouch;

import com.control.adapter.AppListAdapter;
import com.control.loader.AppListCallback;

import java.util.ArrayList;

class AppsLoadListener implements AppListCallback {

	final AppsActivityScreen screen;

	AppsLoadListener(AppsActivityScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onAppsLoaded(ArrayList result) {
		screen.appsAdapter = new AppListAdapter(screen, result);
		screen.appsGrid.setAdapter(screen.appsAdapter);
	}

}
