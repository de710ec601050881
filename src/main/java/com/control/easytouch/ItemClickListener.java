/*
 * Routes taps on MainScreen's settings list by position. Position 0 toggles the floating bubble
 * service and 1 opens the panel settings screen. Positions 2 to 4 show the display, background and
 * bubble icon dialog fragments. Position 5 drops device admin rights and starts an uninstall, 6
 * shares and 7 opens the store page. Any other position does nothing.
 */
package com.control.easytouch;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.control.fragment.BackgroundDialog;
import com.control.fragment.BubbleIconDialog;
import com.control.fragment.DisplaySettingDialog;
import com.control.item.MenuItem;
import com.control.service.MyAdminReceiver;
import com.control.menu.EasyTouchPrefs;
import com.kyleduo.switchbutton.SwitchButton;

class ItemClickListener implements com.control.adapter.ItemClickListener {

	final MainScreen screen;

	ItemClickListener(MainScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onItemClick(View v, int pos) {
		switch (pos) {
		case 0:
			SwitchButton sb = (SwitchButton) v.findViewById(R.id.cbDisable);
			// The selected flag of item 0 in panels drives the toggle. A tap flips that flag
			// together with the switch in the tapped row, the saved start-touch preference and the
			// running BubblesService, which keeps all four in step.
			if (((MenuItem) screen.panels.get(0)).isSelected()) {
				sb.setChecked(false);
				((MenuItem) screen.panels.get(0)).setSelected(false);
				EasyTouchPrefs.setStartTouch(screen, false);
				screen.stopService(screen.bubbleIntent);
			} else {
				sb.setChecked(true);
				((MenuItem) screen.panels.get(0)).setSelected(true);
				EasyTouchPrefs.setStartTouch(screen, true);
				screen.startService(screen.bubbleIntent);
			}
			break;
		case 1:
			Intent i = new Intent(screen, PanelSettingScreen.class);
			screen.startActivity(i);
			break;
		case 2:
			DisplaySettingDialog displayDialog = DisplaySettingDialog.newInstance();
			displayDialog.show(screen.getSupportFragmentManager(), "Sample Fragment");
			break;
		case 3:
			BackgroundDialog backgroundDialog = BackgroundDialog.newInstance();
			backgroundDialog.show(screen.getSupportFragmentManager(), "Sample Fragment");
			break;
		case 4:
			BubbleIconDialog iconDialog = BubbleIconDialog.newInstance();
			iconDialog.show(screen.getSupportFragmentManager(), "Sample Fragment");
			break;
		case 5:
			// Fills the screen's shared policyManager and adminComponent fields, the same pair of
			// values that ActivityLockScreen builds for itself.
			screen.policyManager = (DevicePolicyManager) screen
					.getBaseContext().getSystemService(
							Context.DEVICE_POLICY_SERVICE);
			screen.adminComponent = new ComponentName(
					screen.getBaseContext(), MyAdminReceiver.class);
			// Android will not uninstall an app that is an active device administrator, so admin
			// rights are removed before the uninstall prompt opens.
			if (screen.policyManager.isAdminActive(screen.adminComponent))
				screen.policyManager
						.removeActiveAdmin(screen.adminComponent);
			// Builds a package: URI from the Java package of MainScreen and hands it to
			// ACTION_DELETE, which shows the system uninstall prompt.
			String packageName = MainScreen.class.getPackage().getName();
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
					packageURI);
			screen.startActivity(uninstallIntent);
			break;
		case 6:
			screen.shareOnFacebook();
			break;
		case 7:
			screen.openMarket(screen.getBaseContext(), screen.getPackageName());
			break;
		}
	}

}
