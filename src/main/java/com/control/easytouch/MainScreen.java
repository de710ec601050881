/*
 * Main settings activity. On create it first checks that the app may draw over other apps; if not,
 * it asks for that permission and restarts itself once it is granted. When the permission is in
 * place, it builds the toolbar and a list of setting items whose first entry tracks whether the
 * bubble service should run. Taps on the list go to ItemClickListener, which reads and writes
 * panels, bubbleIntent, policyManager and adminComponent directly. Back presses show a rating
 * prompt until the user agrees to rate; after that, two presses within two seconds exit.
 */
package com.control.easytouch;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.Toast;

import com.app.info.AppInfo;
import com.control.adapter.BubbleListAdapter;
import com.control.bubble.BubblesService;
import com.control.item.MenuItem;
import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;

import java.util.ArrayList;

public class MainScreen extends AppCompatActivity {

	int themeColor = R.attr.colorPrimary;
	RecyclerView recyclerView;
	ArrayList panels;
	BubbleListAdapter adapter;
	Intent bubbleIntent;
	CollapsingToolbarLayout collapsingToolbar;
	/**
	 * Set in onStart and cleared in onDestroy only when it still points to this object, so a newer
	 * screen's reference is not wiped by an older one.
	 */
	private static MainScreen instance;

	DevicePolicyManager policyManager;
	ComponentName adminComponent;

	/**
	 * Tries the Facebook app's share handler with the store link as text. If starting it throws
	 * any exception, for example because that app is not installed, it opens the web sharer in a
	 * browser instead.
	 */
	final void shareOnFacebook() {
		String appId = getPackageName();
		String urlToShare = "https://play.google.com/store/apps/details?id="
				+ appId;
		// FB app option
		try {
			Intent facebookIntent = new Intent();
			facebookIntent
					.setClassName("com.facebook.katana",
							"com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
			facebookIntent.setAction("android.intent.action.SEND");
			facebookIntent.setType("text/plain");
			facebookIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
			startActivity(facebookIntent);
		} catch (Exception e) {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
					+ urlToShare;
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			startActivity(i);
		}
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 means there has been none yet.
	 */
	private long lastBackPressTime = 0;

	/**
	 * NO finishes the screen without saving anything, so the prompt comes back on a later back
	 * press. OK marks the app as rated, finishes the screen and opens the store page.
	 */
	public void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Rate 5* to support the developer. Thank for rating!");
		builder.setNegativeButton("NO", new ExitConfirmListener(this));
		builder.setPositiveButton("OK", new RateDialogListener(this));
		builder.show();
	}

	/**
	 * Opens the store app through a market URI, and falls back to the web store page when no
	 * activity can handle that URI.
	 */
	public void openMarket(Context context, String packageId) {
		Uri uri = Uri.parse("market://details?id=" + packageId);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageId)));
		}
	}

	/**
	 * Same store lookup as openMarket, fixed to this app's own package.
	 */
	public void openOwnMarketPage() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Restart the screen once the overlay permission has been granted
		if (requestCode == 1234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// NEW_TASK with CLEAR_TOP starts a fresh MainScreen whose onCreate now passes the
			// permission check. If the user still refused, nothing happens here.
			if (Settings.canDrawOverlays(this)) {
				Intent mainIntent = new Intent(this, MainScreen.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mainIntent);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!EasyTouchPrefs.isRateApp(this))
			this.showRateDialog();
		else {
			// Example: a press at t=10000 shows the toast and records 10000. A second press at
			// 11500 is before 12000, so the screen finishes; a press at 12500 instead shows the
			// toast again.
			if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
				finish();
			} else {
				Toast.makeText(this, R.string.question_back, Toast.LENGTH_SHORT)
						.show();
				this.lastBackPressTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_app);
		AppInfo.sendInfo(this);
		// Before Android 6.0 the overlay permission is granted at install, so only M and later may
		// need the settings screen. Its result returns to onActivityResult with code 1234, and the
		// rest of the screen setup is skipped until then.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, 1234);
		} else {
			Toolbar toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
			collapsingToolbar.setTitle("Easy Touch");
			collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER);
			recyclerView = (RecyclerView) findViewById(R.id.scrollableview);
			recyclerView.setHasFixedSize(false);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			panels = ActionLists.getSettingItems(this);
			bubbleIntent = new Intent(this, BubblesService.class);
			// When the preference says the bubble should run, the service is stopped and then
			// started, so every creation of this screen restarts it. Otherwise it is only stopped.
			if (EasyTouchPrefs.isStartTouch(this)) {
				((MenuItem) panels.get(0)).setSelected(true);
				stopService(bubbleIntent);
				startService(bubbleIntent);
			} else {
				((MenuItem) panels.get(0)).setSelected(false);
				stopService(bubbleIntent);
			}
			if (adapter == null) {
				adapter = new BubbleListAdapter(this, panels);
				recyclerView.setAdapter(adapter);
			}
			adapter.setItemClickListener(new ItemClickListener(this));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		instance = this;
	}

	@Override
	public void onDestroy() {
		// Cleared so the static field does not keep a destroyed screen reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
