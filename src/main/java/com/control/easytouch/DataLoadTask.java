package com.control.easytouch;

import android.os.AsyncTask;

import com.control.database.DatabaseHelper;
import com.control.item.AppEntry;
import com.control.item.PanelItem;
import com.control.menu.ActionLists;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Seeds the database off the main thread; on completion the splash waits out its minimum time and
 * then opens MainScreen.
 */
class DataLoadTask extends AsyncTask<Void, Void, Void> {

	final Splash splash;

	DataLoadTask(Splash paramSplash) {
		super();
		splash = paramSplash;
	}

	// Fills the panel tables with the default items when they are empty
	protected Void loadAppData(Void... arg0) {
		// An IOException stops the seeding without notice, and the splash still goes on to
		// MainScreen.
		try {
			splash.store = (new DatabaseHelper(splash));
			splash.store.ensureDatabase();
			ArrayList tempapps = ActionLists.getActionItems();
			ArrayList tempapps1 = ActionLists.getLockItems();
			ArrayList tempapps2 = ActionLists.getToggleItems();
			ArrayList tempfavor = ActionLists.getSimpleItems();
			// Each table is filled only when it is empty, so defaults go in on the first run and
			// later runs leave existing rows untouched.
			if (splash.store.getItemsFromTable("all_panel").size() == 0) {
				for (int i = 0; i < tempapps.size(); i++) {
					splash.store.insertItem((PanelItem) tempapps.get(i), "all_panel");
				}
			}
			if (splash.store.getItemsFromTable("main_panel").size() == 0) {
				for (int i = 0; i < tempapps1.size(); i++) {
					splash.store.insertItem((PanelItem) tempapps1.get(i), "main_panel");
				}
			}
			if (splash.store.getItemsFromTable("setting_panel").size() == 0) {
				for (int i = 0; i < tempapps2.size(); i++)
					splash.store.insertItem((PanelItem) tempapps2.get(i), "setting_panel");
			}
			if (splash.store.getFavorPanels().size() == 0) {
				for (int i = 0; i < tempfavor.size(); i++) {
					splash.store.insertFavorPanel((AppEntry) tempfavor.get(i));
				}
			}
		} catch (IOException ignore) {
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... paramArrayOfVoid) {
		return this.loadAppData(paramArrayOfVoid);
	}

	protected void onLoadComplete(Void paramVoid) {
		super.onPostExecute(paramVoid);
		splash.startMainAfterDelay();
	}

	@Override
	protected void onPostExecute(Void paramVoid) {
		this.onLoadComplete(paramVoid);
	}
}
