/*
 * OK handler of the rate dialog. It saves that the user rated, so later back presses use the
 * double-press exit, then closes MainScreen and opens this app's store page.
 */
package com.control.easytouch;

import android.content.DialogInterface;

import com.control.menu.EasyTouchPrefs;

class RateDialogListener implements DialogInterface.OnClickListener {

	final MainScreen screen;

	RateDialogListener(MainScreen mainScreen) {
		super();
		screen = mainScreen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		EasyTouchPrefs.setRateApp(screen, true);
		screen.finish();
		screen.openOwnMarketPage();
	}
}
