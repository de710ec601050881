/*
 * Shows a grid of app entries loaded in the background. onCreate binds the grid and the progress
 * view, then starts an AppListLoader whose results reach AppsLoadListener, which fills the grid.
 */
package com.control.easytouch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.control.adapter.AppListAdapter;
import com.control.customview.ProgressLoading;
import com.control.loader.AppListLoader;

public class AppsActivityScreen extends AppCompatActivity {
	
	GridView appsGrid;
	private ProgressLoading loadingView;
	AppListAdapter appsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_apps_screen);
		loadingView = (ProgressLoading) findViewById(R.id.prLoading);
		appsGrid = (GridView) findViewById(R.id.grAllApp);
		// The loader is given the progress view and a listener that writes appsAdapter and the
		// grid's adapter back into this screen.
		AppListLoader task = new AppListLoader(this, loadingView, new AppsLoadListener(this));
		task.execute();
	}
}
