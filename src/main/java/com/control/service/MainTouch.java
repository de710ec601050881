/*
 * Shows a floating control panel as a full-screen overlay window. onCreate adds the overlay, loads
 * the main_panel rows into the grid and wires the listeners. Grid clicks pass through onItemClick
 * to handleMenuAction, which swaps the grid between the main, settings and favourite lists, opens
 * the brightness or sound sub-panels, or toggles device settings. Some actions call stopSelf and
 * start BubblesService to bring the bubble back, and onDestroy removes the overlay. panelAdapter
 * and favorAdapter share the grid, and which of them is non-null decides how a click is read.
 */
package com.control.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.control.adapter.GroupListAdapter;
import com.control.adapter.SystemSettingsAdapter;
import com.control.bubble.BubblesService;
import com.control.database.DatabaseHelper;
import com.control.easytouch.MainScreen;
import com.control.easytouch.R;
import com.control.item.AppEntry;
import com.control.item.PanelItem;
import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;
import com.control.menu.ScreenSettings;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs as a foreground, sticky service and is its own click and grid-item listener, so onClick and
 * onItemClick tell sources apart by comparing against the stored view fields.
 */
public class MainTouch extends Service implements View.OnClickListener, AdapterView.OnItemClickListener{


	View rootView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private GridView gridView;
	private RelativeLayout mainLayout;

	private SeekBar brightnessSeek,timeoutSeek,mediaSeek,ringtoneSeek,alarmSeek,callVolumeSeek;
	TextView timeoutText;
	private ImageView backBrightImage,backVolumeImage;
	private LinearLayout brightnessLayout,soundLayout;
	private WifiManager wifiManager;
	/**
	 * Kept in a field so the texture given to the torch's camera preview stays referenced while
	 * the torch is on.
	 */
	SurfaceTexture surfaceTexture;

	private AudioManager audioManager ;
	private DatabaseHelper panelRepository;
	 /**
	  * Set by startRotation and read by MemoryCleanTask, which cancels it when the clean finishes.
	  */
	 Animation rotateAnimation;
	/**
	 * Rows loaded from the database for the grid; panelItems is replaced whenever the grid
	 * switches between the main and settings tables.
	 */
	private ArrayList panelItems, favorItems;
	private SystemSettingsAdapter panelAdapter;
	private GroupListAdapter favorAdapter;
	private CheckBox autoBrightCheck;
	private int volumeLevel;
	/**
	 * Counts the cleans that showed a freed size; it belongs to the instance, so it starts again
	 * at 0 when the service is created again.
	 */
	private int cleanCount = 0;
	/**
	 * Static so that the camera opened to light the torch can still be reached to switch it off,
	 * from this instance or a later one in the same process.
	 */
	public static Camera camera;
	private boolean exitRequested = false;

	/**
	 * Kills background packages and returns the free memory reported by getMemoryInfo, which is
	 * read before any process is killed; on an exception it returns the value read so far, or 0 if
	 * none was read.
	 */
	public static Long cleanMemory(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		Long tempSize = 0L;
		List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
		try {
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(info);
			tempSize = info.availMem;
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					ActivityManager.RunningAppProcessInfo processInfo = list.get(i);

					String[] pkgList = processInfo.pkgList;
					// Importance values grow as a process matters less, so only processes less
					// important than perceptible ones, such as background or cached ones, have
					// their packages killed.
					if (processInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
						for (int j = 0; j < pkgList.length; j++) {
							manager.killBackgroundProcesses(pkgList[j]);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempSize;
	}

	/**
	 * Formats a byte count with at most one decimal and a binary unit; zero or a negative value
	 * gives "0". For 2048, log10(2048)/log10(1024) is about 1.1, truncated to 1, so 2048/1024
	 * prints as "2 KB".
	 */
	public static String formatSize(Float tempSize) {
		String s;
		if (tempSize <= 0) {
			s = "0";
		} else {
			double size = tempSize;
			if (tempSize > 50000000) {
				size = tempSize / 2.0;
			}
			final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
			final int digitGroups = (int) (Math.log10(tempSize) / Math
					.log10(1024));
			s = new DecimalFormat("#,##0.#").format(size
					/ Math.pow(1024, digitGroups))
					+ " " + units[digitGroups];
		}
		return s;
	}

	/**
	 * Must run after inflation and before the grid adapter and timeout bar are set up, since it
	 * fills the view fields they use; the grid and both sub-panels take the background picked by
	 * the stored main-background index into ActionLists.panelIcons.
	 */
	private void initViews(View parent) {
		mainLayout = (RelativeLayout) parent.findViewById(R.id.llMain);
		brightnessLayout = (LinearLayout) parent.findViewById(R.id.llBrightness);
		soundLayout = (LinearLayout) parent.findViewById(R.id.llSound);
		gridView = (GridView) parent.findViewById(R.id.grMainTouch);
		backBrightImage = (ImageView) parent.findViewById(R.id.imgBackBright);
		backVolumeImage = (ImageView) parent.findViewById(R.id.imgBackVolume);
		alarmSeek = (SeekBar) parent.findViewById(R.id.sbAlarm);
		timeoutSeek = (SeekBar) parent.findViewById(R.id.sbTimeout);
		brightnessSeek = (SeekBar) parent.findViewById(R.id.sbBrightness);
		callVolumeSeek = (SeekBar) parent.findViewById(R.id.sbCallVolume);
		mediaSeek = (SeekBar) parent.findViewById(R.id.sbMedia);
		ringtoneSeek = (SeekBar) parent.findViewById(R.id.sbRingtone);
		timeoutText = (TextView) parent.findViewById(R.id.tvTimeOut);
		autoBrightCheck = (CheckBox) parent.findViewById(R.id.cbAutoBright);

		// onClick routes every registered view; the two sub-panel layouts are registered so that
		// taps on them are consumed instead of reaching mainLayout.
		mainLayout.setOnClickListener(this);
		backBrightImage.setOnClickListener(this);
		brightnessLayout.setOnClickListener(this);
		soundLayout.setOnClickListener(this);
		backVolumeImage.setOnClickListener(this);

		gridView.setBackgroundResource(ActionLists.panelIcons[EasyTouchPrefs.getBgMain(getBaseContext())]);
		brightnessLayout.setBackgroundResource(ActionLists.panelIcons[EasyTouchPrefs.getBgMain(getBaseContext())]);
		soundLayout.setBackgroundResource(ActionLists.panelIcons[EasyTouchPrefs.getBgMain(getBaseContext())]);
		soundLayout.setBackgroundResource(ActionLists.panelIcons[EasyTouchPrefs.getBgMain(getBaseContext())]);
	}

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind; the service is driven by start commands.
		return null;
	}

	@Override
	public void onClick(View v) {
		// A tap that reaches the root layout closes this panel and starts BubblesService to bring
		// the bubble back.
		if (v == mainLayout) {
			stopSelf();
			Intent service = new Intent(getBaseContext(), BubblesService.class);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(service);
		}
		else if (v == backBrightImage) {
			brightnessLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
		else if (v == brightnessLayout) {
			// clicks on the panel itself are ignored
		}
		else if(v == soundLayout){
			// clicks on the panel itself are ignored
		}
		else if (v == backVolumeImage) {
			soundLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		rootView = View.inflate(this, R.layout.main_touch_view, null);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Both variants are full-screen TYPE_PHONE overlays; before KitKat the window watches
		// outside touches, and from KitKat on it is not focusable, so key input stays with the app
		// beneath.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
					PixelFormat.TRANSLUCENT);

		} else {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		}
		layoutParams.gravity = Gravity.CENTER;
		windowManager.addView(rootView, layoutParams);
		panelRepository = new DatabaseHelper(this);

		panelItems = panelRepository.getItemsFromTable("main_panel");
		// initViews must come before the adapter and listeners below because it assigns gridView,
		// timeoutSeek and autoBrightCheck.
		initViews(rootView);

		panelAdapter = new SystemSettingsAdapter(this, panelItems);
		gridView.setAdapter(panelAdapter);
		gridView.setOnItemClickListener(this);
		initTimeoutSeek();
		autoBrightCheck.setOnCheckedChangeListener(new AutoBrightListener(this));
	}

	@Override
	public void onDestroy() {
		try {
			// A failure to remove the overlay is printed, not thrown, so super.onDestroy still
			// runs.
			windowManager.removeView(rootView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A non-null panelAdapter means a main or settings list is showing; while favourites show,
		// panelAdapter is null, panelItem stays null and the click is read as the favourite entry
		// at the same position.
		PanelItem panelItem = null;
		if (panelAdapter != null) {
			panelItem = (PanelItem) panelAdapter.getItem(position);
			handleMenuAction(panelItem, view);
		}
		// Skipping "favor" matters: that click has just created favorAdapter, and without the
		// check the same position would also be handled as a favourite entry.
		if (panelItem == null || !panelItem.getAction().equals("favor")) {
			if (favorAdapter != null) handlePanelAction((AppEntry) favorAdapter.getItem(position));
		}
	}

	/**
	 * Handles a favourite entry. "exit" goes back to the main_panel grid and drops favorAdapter,
	 * so later clicks are read as panel items again, and "none" does nothing. Any other package
	 * name closes the panel, restores the bubble and launches that app.
	 */
	private void handlePanelAction(AppEntry appEntry) {
		if (appEntry.getPackageName().equals("exit")) {
			exitRequested = true;
			favorAdapter = null;
			panelItems = panelRepository.getItemsFromTable("main_panel");
			panelAdapter = new SystemSettingsAdapter(this, panelItems);
			gridView.setAdapter(panelAdapter);
		} else {
			if (!appEntry.getPackageName().equals("none")) {
				exitRequested = true;
				this.stopSelf();
				Intent service = new Intent(getBaseContext(), BubblesService.class);
				service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startService(service);
				// An uninstalled app, or one without a launcher activity, has no launch intent.
				Intent launch = getBaseContext().getPackageManager().getLaunchIntentForPackage(appEntry.getPackageName());
				if (launch != null) {
					startActivity(launch);
				}
			}
		}
	}


	/**
	 * Dispatches on the row's action string; the list-switching actions replace panelItems and
	 * panelAdapter together, so onItemClick reads positions from the list that is showing.
	 */
	private void handleMenuAction(PanelItem panel, View view) {
		if (panel.getAction().equals("easytouch")) {
			panelItems = panelRepository.getItemsFromTable("setting_panel");
			panelAdapter = new SystemSettingsAdapter(this, panelItems);
			gridView.setAdapter(panelAdapter);
		} else if (panel.getAction().equals("exit")) {
			panelItems = panelRepository.getItemsFromTable("main_panel");
			panelAdapter = new SystemSettingsAdapter(this, panelItems);
			gridView.setAdapter(panelAdapter);
		} else if (panel.getAction().equals("favor")) {
			favorItems = panelRepository.getFavorPanels();
			favorAdapter = new GroupListAdapter(this, favorItems);
			panelAdapter = null;
			gridView.setAdapter(favorAdapter);
		} else if (panel.getAction().equals("brightness")) {
			gridView.setVisibility(View.GONE);
			ScreenSettings.setupBrightness(getBaseContext(), brightnessSeek, autoBrightCheck);
			ScreenSettings.showScreenTimeout(this, timeoutText);
			brightnessLayout.setVisibility(View.VISIBLE);
		} else if (panel.getAction().equals("sound")) {
			gridView.setVisibility(View.GONE);
			ScreenSettings.setupVolumeBars(this, mediaSeek, ringtoneSeek, alarmSeek, callVolumeSeek);
			soundLayout.setVisibility(View.VISIBLE);
		} else if (panel.getAction().equals("sound_mode")) {
			ScreenSettings.toggleRingerMode(this, view);
		} else if (panel.getAction().equals("home")) {
			this.stopSelf();
			ScreenSettings.goHome(this);
		} else if (panel.getAction().equals("recent")) {
			this.stopSelf();
			ScreenSettings.openRecents(this);
		} else if (panel.getAction().equals("back")) {
			this.stopSelf();
			Intent service = new Intent(this, BubblesService.class);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(service);
		} else if (panel.getAction().equals("notification")) {
			this.stopSelf();
			// The status bar service's expandNotificationsPanel is not in the public SDK.
			try {
				Object statusBar = getSystemService("statusbar");
				statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The bubble is restored even when the reflective call above fails.
			Intent service = new Intent(this, BubblesService.class);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(service);
		} else if (panel.getAction().equals("lock")) {
			this.stopSelf();
			ScreenSettings.openLockScreen(this);
		} else if (panel.getAction().equals("location")) {
			this.stopSelf();
			ScreenSettings.openLocationSettings(this);
		} else if (panel.getAction().equals("wifi")) {
			// Only the tapped cell's icon is updated, chosen from the Wi-Fi state read before
			// toggling.
			ImageView img = (ImageView) view.findViewById(R.id.imgItem);
			if (wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(false);
				img.setImageResource(R.drawable.icon_signal_wifi_off_grey);
			} else {
				wifiManager.setWifiEnabled(true);
				img.setImageResource(R.drawable.icon_signal_wifi_on_white);
			}
		} else if (panel.getAction().equals("airplane")) {
			ScreenSettings.toggleAirplane(this, view);
		} else if (panel.getAction().equals("bluetooth")) {
			ScreenSettings.toggleBluetooth(view);
		} else if (panel.getAction().equals("flashlight")) {
			ImageView img = (ImageView) view.findViewById(R.id.imgItem);
			try {
				// The camera is free when no torch holds it, so this branch turns the torch on.
				if (!isCameraInUse()) {
					// Torch on: the camera stays open in the static field so the off branch can
					// reach it later, with its preview running on an off-screen SurfaceTexture.
					camera = Camera.open();
					Camera.Parameters parameters = camera.getParameters();
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(parameters);
					surfaceTexture = new SurfaceTexture(0);
					try {
						camera.setPreviewTexture(surfaceTexture);
					} catch (IOException e) {
						e.printStackTrace();
					}
					camera.startPreview();
					img.setImageResource(R.drawable.icon_flash_on_white);
				} else {
					if(isCameraInUse()==false) {
						camera = Camera.open();
						img.setImageResource(R.drawable.icon_flash_off_grey);
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);
						camera.stopPreview();
						if (camera != null) {
							camera.release();
						}
					}
				else{
						// Torch held: the static camera is set to flash off, its preview is
						// stopped and the camera is released, which frees it for the next
						// isCameraInUse check.
						img.setImageResource(R.drawable.icon_flash_off_grey);
						Camera.Parameters parameters = camera.getParameters();
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);
						camera.stopPreview();
						if (camera != null) {
							camera.release();
						}

					}
				}
			} catch (Exception e) {
				// Any exception here is reported with the no-flash message, and a camera opened
				// before it is released so it does not stay locked.
				if (camera != null) {
					camera.release();
				}
				Toast.makeText(getBaseContext(), getResources().getString(R.string.no_flash),Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		} else if (panel.getAction().equals("rotate_screen")) {
			ImageView img = (ImageView) view.findViewById(R.id.imgItem);
			int rotation = 0;
			try {
				// ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a tap flips it and shows the
				// matching icon, and a missing setting leaves both unchanged.
				rotation = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
				Log.e("ori",""+rotation);
				if (rotation == 0) {
					android.provider.Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
					img.setImageResource(R.drawable.icon_screen_rotation_white);
				} else {
					android.provider.Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
					img.setImageResource(R.drawable.icon_phone_iphone_white);
				}
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		} else if (panel.getAction().equals("clean")) {
			final ImageView img = (ImageView) view.findViewById(R.id.imgItem);
			// Only the first three cleans of this instance toast the freed size; later ones show a
			// plain message.
			if (cleanCount < 3) {
				cleanCount  +=1;
				new MemoryCleanTask(this, getBaseContext(), img, true).execute();
			} else {
				new MemoryCleanTask(this, getBaseContext(), img, false).execute();
			}
		} else if (panel.getAction().equals("volume_up")) {
			// Reads the current music volume and asks for one step up, showing the system volume
			// UI with a click sound.
			volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volumeLevel +=1;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		} else if (panel.getAction().equals("volume down")) {
			volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Steps down only above 0, so the requested volume never goes negative.
			if(volumeLevel > 0)
			{
				volumeLevel = volumeLevel - 1;
			}
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		} else if (panel.getAction().equals("apps")) {
			this.stopSelf();
			ScreenSettings.openAppsScreen(this);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Tapping the notification opens MainScreen; FLAG_CANCEL_CURRENT replaces any earlier
		// pending intent with this one.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MainScreen.class), PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.decription))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent)
				.build();

		// Notification id 1111 keeps the service in the foreground with a visible notification,
		// and START_STICKY asks the system to recreate it after it is killed.
		startForeground(1111, notification);
		this.onStart(intent, startId);
		return START_STICKY;
	}
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// When the app's task is swiped away, an alarm restarts this service about one second
		// later; ELAPSED_REALTIME does not wake a sleeping device, and FLAG_ONE_SHOT lets the
		// pending intent be used once.
		Intent restartServiceIntent = new Intent(getApplicationContext(),
				this.getClass());
		restartServiceIntent.setPackage(getPackageName());
		PendingIntent restartServicePendingIntent = PendingIntent.getService(
				getApplicationContext(), 1, restartServiceIntent,
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmService = (AlarmManager) getApplicationContext()
				.getSystemService(Context.ALARM_SERVICE);
		alarmService.set(
				AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + 1000,
				restartServicePendingIntent);
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	private void initTimeoutSeek() {
		int time = 0;
		try {
			time = Settings.System.getInt(
					getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// Six positions, 0 to 5, one for each entry of ScreenSettings.setScreenOffTimeout's table.
		// A timeout between entries sits at the next longer one; a missing setting shows 0.
		int position = Arrays.binarySearch(new int[] {15000, 30000, 60000, 120000, 600000, 1800000}, time);
		timeoutSeek.setMax(5);
		timeoutSeek.incrementProgressBy(1);
		// For example, 45000 ms is not in the table, so binarySearch returns -3 (insertion point
		// 2) and the bar shows position 2, 60000; a value above 1800000 gives 6, which the bar
		// clamps to its max of 5.
		timeoutSeek.setProgress(position < 0 ? -position - 1 : position);
		// Attached after setProgress because the listener also fires for changes made in code, and
		// it would otherwise write the setting back during setup.
		timeoutSeek.setOnSeekBarChangeListener(new TimeoutSeekListener(this));
	}

	/**
	 * Stores the animation in rotateAnimation so MemoryCleanTask can cancel it; the 700 ms
	 * duration overrides the one in the resource.
	 */
	final void startRotation(View view) {
		rotateAnimation = AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.rotateimage);
		rotateAnimation.setDuration(700);
		view.startAnimation(rotateAnimation);
	}

	// Returns true when the camera cannot be opened, e.g. while the flashlight holds it.
	public boolean isCameraInUse() {
		Camera testCamera;
		try {
			testCamera = Camera.open();
		} catch (RuntimeException e) {
			return true;
		}
		// The probe camera is released at once so that the torch branch can open it right
		// afterwards.
		if (testCamera != null) {
			testCamera.release();
		}
		return false;
	}
}
