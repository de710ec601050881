/*
 * Locks the device at once when this app is an active device administrator. Otherwise it opens the
 * system screen that asks the user to grant admin rights, giving the description string as the
 * reason. Either way the activity finishes right away, so it is never left on screen.
 */
package com.control.easytouch;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.control.service.MyAdminReceiver;

public class ActivityLockScreen extends AppCompatActivity {
	
	private DevicePolicyManager policyManager;
	private ComponentName adminComponent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumb_layout);
		policyManager = (DevicePolicyManager) getBaseContext().getSystemService(
				Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(getBaseContext(), MyAdminReceiver.class);
		if (policyManager.isAdminActive(adminComponent)) {
			policyManager.lockNow();
			finish();
		} else {
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, 
					getResources().getString(R.string.description));
			// Request code 15 gets no result handling here because the activity has already
			// finished, so the user must open it again after granting admin rights.
			startActivityForResult(intent, 15);
			finish();
		}
	}

}
