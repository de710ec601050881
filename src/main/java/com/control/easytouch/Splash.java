/*
 * Shows the splash layout while DataLoadTask seeds the database, then moves to MainScreen no
 * sooner than two seconds after the screen was created.
 */
package com.control.easytouch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.control.database.DatabaseHelper;

public class Splash extends AppCompatActivity {

	/**
	 * Database helper, created by DataLoadTask on its background thread.
	 */
	DatabaseHelper store;
	private long startTime;

	// Keeps the splash screen visible for at least two seconds
	final void startMainAfterDelay() {
		// Example: if loading ends 500 ms after startTime, the wait is 1500 ms; if it ends after
		// 2500 ms, the wait is 0 and MainScreen opens at once.
		long waitTime = 0;
		if (System.currentTimeMillis() < startTime + 2000)
			waitTime = startTime + 2000 - System.currentTimeMillis();
		new DelayedStartThread(this, waitTime).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		startTime = System.currentTimeMillis();
		new DataLoadTask(this).execute();
	}
}
