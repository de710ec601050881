package com.control.easytouch;

import android.content.Intent;

class DelayedStartThread extends Thread {

	final Splash splash;
	final long delayMillis;

	DelayedStartThread(Splash splash2, long l) {
		super();
		splash = splash2;
		delayMillis = l;
	}

	@Override
	public void run() {
		// An interrupt cuts the wait short, but the finally block still opens MainScreen and
		// closes the splash.
		try {
			sleep(delayMillis);
		} catch (InterruptedException ee) {
		} finally {
			splash.startActivity(new Intent(splash, MainScreen.class));
			splash.finish();
		}
	}

}
