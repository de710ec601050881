/*
 * Seeds the app database on a background thread, then tells the splash screen to move on.
 * doInBackground creates the DatabaseHelper, stores it in splash.store and fills the all, main and
 * setting panel tables and the favor panel list from ActionLists. Each is filled only when it is
 * empty, so later launches keep the stored rows. onPostExecute runs on the main thread and calls
 * startMainAfterDelay on the splash.
 */
package com.control.easytouch;

import android.os.AsyncTask;

import com.control.database.DatabaseHelper;
import com.control.item.AppEntry;
import com.control.item.PanelItem;
import com.control.menu.ActionLists;

import java.io.IOException;
import java.util.ArrayList;

class DataLoadTask extends AsyncTask<Void, Void, Void> {

	final Splash splash;

	DataLoadTask(Splash splash) {
		super();
		this.splash = splash;
	}

	// Fills the panel tables with the default items when they are empty
	protected Void loadAppData(Void... params) {
		// An IOException thrown anywhere in this block stops seeding at that point but still
		// returns null, so the splash still moves on to the main screen.
		try {
			splash.store = new DatabaseHelper(splash);
			splash.store.ensureDatabase();
			ArrayList allPanelItems = ActionLists.getActionItems();
			ArrayList mainPanelItems = ActionLists.getLockItems();
			ArrayList settingPanelItems = ActionLists.getToggleItems();
			ArrayList favorItems = ActionLists.getSimpleItems();
			// Each table is checked on its own, so a table that is empty at launch gets the
			// defaults while tables with rows are left untouched.
			if (splash.store.getItemsFromTable("all_panel").size() == 0) {
				for (int i = 0; i < allPanelItems.size(); i++) {
					splash.store.insertItem((PanelItem) allPanelItems.get(i), "all_panel");
				}
			}
			if (splash.store.getItemsFromTable("main_panel").size() == 0) {
				for (int i = 0; i < mainPanelItems.size(); i++) {
					splash.store.insertItem((PanelItem) mainPanelItems.get(i), "main_panel");
				}
			}
			if (splash.store.getItemsFromTable("setting_panel").size() == 0) {
				for (int i = 0; i < settingPanelItems.size(); i++)
					splash.store.insertItem((PanelItem) settingPanelItems.get(i), "setting_panel");
			}
			if (splash.store.getFavorPanels().size() == 0) {
				for (int i = 0; i < favorItems.size(); i++) {
					splash.store.insertFavorPanel((AppEntry) favorItems.get(i));
				}
			}
		} catch (IOException ignore) {
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.loadAppData(params);
	}

	protected void onLoadComplete(Void result) {
		super.onPostExecute(result);
		splash.startMainAfterDelay();
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onLoadComplete(result);
	}
}
