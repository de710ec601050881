/*
 * Waits delayMillis on its own thread, then opens MainScreen and finishes the splash. The finally
 * block makes the switch happen even when the sleep is interrupted.
 */
package com.control.easytouch;

import android.content.Intent;

class DelayedStartThread extends Thread {

	final Splash splash;
	final long delayMillis;

	DelayedStartThread(Splash splash, long delayMillis) {
		super();
		this.splash = splash;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			sleep(delayMillis);
		} catch (InterruptedException e) {
		} finally {
			splash.startActivity(new Intent(splash, MainScreen.class));
			splash.finish();
		}
	}

}
