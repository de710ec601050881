/*
 * Dialog button handler that dismisses the dialog and finishes MainScreen. It is used for the rate
 * dialog's NO button, so declining still exits.
 */
package com.control.easytouch;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainScreen screen;

	ExitConfirmListener(MainScreen mainScreen) {
		super();
		screen = mainScreen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		screen.finish();
	}
}
