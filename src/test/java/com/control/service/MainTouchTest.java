/*
 * Exercises the MainTouch floating panel service in Robolectric. Before each test the tables are
 * seeded, and open writes the chosen catalogue tiles into the first main-panel cells, starts the
 * service and keeps its grid. Taps on grid cells are then checked against system state (Wi-Fi,
 * Bluetooth, settings, audio, camera, processes) and against what the panel shows, starts or
 * stops. Two custom shadows change platform behaviour for the tests that request them with
 * @Config: OneCamera allows one open camera and can refuse torch mode, and Shade records that the
 * notification shade was pulled down. Started services are cleared after opening, so
 * leftForTheBubble sees only the start that a tap causes.
 */
package com.control.service;

import static com.control.easytouch.TestSupport.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.control.bubble.BubblesService;
import com.control.database.DatabaseHelper;
import com.control.easytouch.ActivityLockScreen;
import com.control.easytouch.AppsActivityScreen;
import com.control.easytouch.MainScreen;
import com.control.easytouch.R;
import com.control.easytouch.TestSupport;
import com.control.item.AppEntry;
import com.control.item.PanelItem;
import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTouchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used to read the services and activities the panel starts.
     */
    private final ShadowApplication system = shadowOf(app);
    /**
     * Seeded afresh before each test, so each test starts from first-run tables.
     */
    private DatabaseHelper store;
    private MainTouch panel;
    private GridView grid;

    /** The phone's one camera: it can't be opened again until released, as while the torch is on. */
    @Implements(Camera.class)
    public static class OneCamera extends ShadowCamera {
        /**
         * Counts cameras opened and not yet released; open throws while this is above zero, as a
         * device does for a second open.
         */
        static int opened;
        /**
         * When set, setParameters rejects torch flash mode so the no-flash path can be reached.
         */
        static boolean noTorch;

        @Implementation
        protected static Camera open() {
            if (opened > 0) throw new RuntimeException("camera in use");
            opened++;
            return ShadowCamera.open();
        }

        @Override
        @Implementation
        protected void release() {
            opened--;
            super.release();
        }

        @Override
        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            // Only a torch request fails; other parameter changes pass through to the normal
            // shadow.
            if (noTorch && Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) throw new RuntimeException("no torch");
            super.setParameters(parameters);
        }
    }

    /** The status bar service's part: records that the shade was pulled down. */
    @Implements(className = "android.app.StatusBarManager")
    public static class Shade {
        /**
         * Set when the notification panel is expanded; the notification tile is checked through
         * this flag.
         */
        static boolean expanded;

        @Implementation
        protected void expandNotificationsPanel() {
            expanded = true;
        }
    }

    @Before
    public void setUp() {
        store = TestSupport.seed();
    }

    /** Opens the panel with these catalogue tiles in the main panel's first cells. */
    private void open(String... firstTiles) {
        List<?> catalogue = ActionLists.getActionItems();
        for (int i = 0; i < firstTiles.length; i++) {
            // Row ids start at 1, so firstTiles[0] fills the first cell; each tile is the
            // catalogue item whose action key matches.
            store.updateItem(i + 1, (PanelItem) catalogue.get(keys(catalogue).indexOf(firstTiles[i])), "main_panel");
        }
        // Creates the service and delivers one start command (flags 0, start id 1), which is
        // expected to build the panel's rootView.
        panel = Robolectric.buildService(MainTouch.class).create().startCommand(0, 1).get();
        grid = panel.rootView.findViewById(R.id.grMainTouch);
        // Drops any service start caused by opening, so later checks see only services started by
        // taps.
        system.clearStartedServices();
    }

    private View tap(int cell) {
        // Measures and lays out the root at 1080 by 1920 pixels before every tap, so the grid has
        // current child views for getChildAt, including after its content changes.
        panel.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.rootView.layout(0, 0, 1080, 1920);
        View tile = grid.getChildAt(cell);
        // The tile view is passed to the click so the handler can update that cell's icon and
        // label, which callers then read.
        grid.performItemClick(tile, cell, 0);
        return tile;
    }

    private static int icon(View view) {
        // Compares icons by the drawable resource id the image was created from, so tests can
        // match R.drawable constants.
        return shadowOf(((ImageView) view.findViewById(R.id.imgItem)).getDrawable()).getCreatedFromResId();
    }

    private static String label(View tile) {
        return ((TextView) tile.findViewById(R.id.tvItem)).getText().toString();
    }

    private <T extends View> T view(int id) {
        return panel.rootView.findViewById(id);
    }

    /** Whether the panel stopped itself and brought the bubble back. */
    private boolean leftForTheBubble() {
        Intent started = system.getNextStartedService();
        // Both conditions are required: the service stopped itself and started BubblesService;
        // reading the started service also removes it from the queue.
        return shadowOf(panel).isStoppedBySelf() && started != null
                && BubblesService.class.getName().equals(started.getComponent().getClassName());
    }

    private static void release(SeekBar bar, int progress) {
        // Copies a finished drag: the progress is set, then the bar's stop-tracking callback is
        // called as it would be when a finger lifts.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private int system(String name) {
        // Returns -1 when the setting has never been written.
        return Settings.System.getInt(app.getContentResolver(), name, -1);
    }

    @Test
    public void panelOpensOverAppsOnTheSavedBackgroundWithLiveStatesAndClosesOnABackgroundTap() {
        // Saves background index 1, which must show as the grid background from
        // ActionLists.panelIcons[1].
        EasyTouchPrefs.setBgMain(app, 1);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Row 2 is the second cell; a "none" item there gives an empty cell with no icon.
        store.updateItem(2, new PanelItem("None", 0, "none", "none"), "main_panel");
        open("wifi");
        assertEquals(keys(store.getItemsFromTable("main_panel")), keys(TestSupport.items(grid.getAdapter())));
        assertEquals(ActionLists.panelIcons[1], shadowOf(grid.getBackground()).getCreatedFromResId());
        // Wi-Fi was turned off above, so the first tile must already show the grey "off" icon when
        // the panel opens.
        assertEquals(R.drawable.icon_signal_wifi_off_grey, icon(grid.getAdapter().getView(0, null, grid)));
        View empty = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, empty.findViewById(R.id.imgItem).getVisibility());
        // The empty cell's view is reused for a filled one, so the adapter must turn the hidden
        // icon and label visible again.
        View reused = grid.getAdapter().getView(0, empty, grid);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.imgItem).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tvItem).getVisibility());
        // The service's foreground notification must open MainScreen when tapped.
        Intent opens = shadowOf(shadowOf(panel).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(MainScreen.class.getName(), opens.getComponent().getClassName());

        // A tap on the panel's background closes it and brings the bubble back.
        panel.rootView.performClick();
        assertTrue(leftForTheBubble());
        // Removing the task schedules an elapsed-realtime alarm exactly 1000 ms ahead that
        // restarts MainTouch.
        panel.onTaskRemoved(null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() - android.os.SystemClock.elapsedRealtime() == 1000);
        assertEquals(MainTouch.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void settingTileShowsTheSettingPanelAndItsExitReturns() {
        open();
        // Tapping the "easytouch" tile among the seeded lock items swaps the grid to the setting
        // panel's toggle items.
        tap(keys(ActionLists.getLockItems()).indexOf("easytouch"));
        assertEquals(keys(ActionLists.getToggleItems()), keys(TestSupport.items(grid.getAdapter())));
        // Cell 4 of the setting panel is its exit, which brings back the main panel's items.
        tap(4);
        assertEquals(keys(ActionLists.getLockItems()), keys(TestSupport.items(grid.getAdapter())));
    }

    @Test
    public void favouritesOpenTheirAppOrReturnOnExitAndEmptySlotsDoNothing() {
        TestSupport.installApp("com.example.mail", "Mail", true);
        // Favourite slot ids start at 1: slot 1 is cell 0 and holds an installed app, and slot 3
        // is cell 2 and holds a package that is not installed.
        store.updateFavorPanel(1, new AppEntry("Mail", "com.example.mail", null));
        store.updateFavorPanel(3, new AppEntry("Gone", "com.example.gone", null));
        open("favor");
        tap(0);
        assertEquals(keys(store.getFavorPanels()), keys(TestSupport.items(grid.getAdapter())));
        // Cell 1 is an empty favourite slot, so tapping it leaves the panel open.
        tap(1);
        assertFalse(shadowOf(panel).isStoppedBySelf());
        tap(4);
        assertEquals(keys(store.getItemsFromTable("main_panel")), keys(TestSupport.items(grid.getAdapter())));
        // Reopens the favourites and taps the installed app, which must close the panel, bring the
        // bubble back and launch that package.
        tap(0);
        tap(0);
        assertTrue(leftForTheBubble());
        assertEquals("com.example.mail", system.getNextStartedActivity().getComponent().getPackageName());
        // An app that is not installed still closes the panel and brings the bubble back, but no
        // activity starts.
        tap(2);
        assertTrue(leftForTheBubble());
        assertNull(system.getNextStartedActivity());
    }

    @Test
    public void brightnessViewSetsTheLevelWithItsFloorTheModeAndTheTimeout() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        open("brightness");
        tap(0);
        SeekBar level = view(R.id.sbBrightness);
        CheckBox auto = view(R.id.cbAutoBright);
        SeekBar timeout = view(R.id.sbTimeout);
        TextView timeoutLabel = view(R.id.tvTimeOut);
        assertEquals(View.VISIBLE, view(R.id.llBrightness).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        // Opening the view reads the current brightness, mode and timeout without writing them; a
        // 60000 ms timeout appears as "1m" at step 2.
        assertEquals(100, level.getProgress());
        assertFalse(auto.isChecked());
        assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("1m", timeoutLabel.getText());
        assertEquals(2, timeout.getProgress());

        release(level, 100);
        assertEquals(100, system(Settings.System.SCREEN_BRIGHTNESS));
        release(level, 150);
        assertEquals(150, system(Settings.System.SCREEN_BRIGHTNESS));
        // A released level of 10 is raised to the floor, so 20 is written.
        release(level, 10);
        assertEquals(20, system(Settings.System.SCREEN_BRIGHTNESS));
        // Each click on the checkbox flips the brightness mode, here 0 to 1 and back to 0.
        auto.performClick();
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        auto.performClick();
        assertEquals(0, system(Settings.System.SCREEN_BRIGHTNESS_MODE));

        // The timeout writes on every progress change, not only on release: step 0 gives 15000 ms
        // ("15s") and step 4 gives 600000 ms ("10m").
        timeout.setProgress(0);
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("15s", timeoutLabel.getText());
        timeout.setProgress(4);
        assertEquals(600000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("10m", timeoutLabel.getText());
        view(R.id.imgBackBright).performClick();
        assertEquals(View.GONE, view(R.id.llBrightness).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // With automatic mode set outside the panel, reopening the view checks the box, and the
        // mode and the last timeout stay as they were.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        tap(0);
        assertTrue(auto.isChecked());
        assertEquals(1, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(600000, system(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void soundViewBarsSetTheirStreams() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        open("sound");
        tap(0);
        assertEquals(View.VISIBLE, view(R.id.llSound).getVisibility());
        // The media bar starts at the music stream's current volume of 4.
        assertEquals(4, ((SeekBar) view(R.id.sbMedia)).getProgress());
        int[] bars = {R.id.sbMedia, R.id.sbRingtone, R.id.sbAlarm, R.id.sbCallVolume};
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL};
        for (int i = 0; i < bars.length; i++) {
            ((SeekBar) view(bars[i])).setProgress(i + 1);
            assertEquals(i + 1, audio.getStreamVolume(streams[i]));
        }
        view(R.id.imgBackVolume).performClick();
        assertEquals(View.GONE, view(R.id.llSound).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void soundModeCyclesNormalSilentVibrateNormal() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        open("sound_mode");
        int[] modes = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};
        int[] icons = {R.drawable.icon_volume_off_white, R.drawable.icon_vibration_white, R.drawable.icon_sound_white};
        String[] labels = {"Silent", "Vibration", "Normal"};
        // Starting from normal, three taps cycle silent, vibrate, normal, and each tap updates the
        // tile's icon and label.
        for (int i = 0; i < 3; i++) {
            View tile = tap(0);
            assertEquals(modes[i], audio.getRingerMode());
            assertEquals(icons[i], icon(tile));
            assertEquals(labels[i], label(tile));
        }
    }

    @Test
    @Config(shadows = OneCamera.class)
    public void toggleTilesFlipTheirStateAndShowIt() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        open("wifi", "bluetooth", "rotate_screen", "flashlight");
        // Wi-Fi starts on, so the first tap turns it off and shows the grey icon, and the second
        // turns it back on.
        assertEquals(R.drawable.icon_signal_wifi_off_grey, icon(tap(0)));
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.icon_signal_wifi_on_white, icon(tap(0)));
        assertTrue(wifi.isWifiEnabled());

        // The default adapter's starting state is read instead of assumed, and the expected icon
        // follows from it.
        boolean bluetooth = BluetoothAdapter.getDefaultAdapter().isEnabled();
        int shown = icon(tap(1));
        assertEquals(!bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(bluetooth ? R.drawable.icon_bluetooth_disabled_grey : R.drawable.icon_bluetooth_white, shown);
        assertEquals(bluetooth ? R.drawable.icon_bluetooth_white : R.drawable.icon_bluetooth_disabled_grey, icon(tap(1)));

        // Rotation starts off, so a tap writes 1 with the rotation icon, and a second tap writes 0
        // with the phone icon.
        assertEquals(R.drawable.icon_screen_rotation_white, icon(tap(2)));
        assertEquals(1, system(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(R.drawable.icon_phone_iphone_white, icon(tap(2)));
        assertEquals(0, system(Settings.System.ACCELEROMETER_ROTATION));

        // The first tap opens the camera in torch mode, and the second turns it off and releases
        // it, so the open count returns to 0.
        assertEquals(R.drawable.icon_flash_on_white, icon(tap(3)));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, MainTouch.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.icon_flash_off_grey, icon(tap(3)));
        assertEquals(0, OneCamera.opened);
        OneCamera.noTorch = true;
        // When torch mode is refused, a no-flash toast is shown and the camera is still released.
        tap(3);
        assertEquals(app.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());
        assertEquals(0, OneCamera.opened);
    }

    @Test
    public void volumeTilesStepTheMusicVolumeNotBelowZero() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Cell 0 steps the music volume up and cell 1 steps it down.
        open("volume_up", "volume down");
        // Stepping down at 0 leaves the volume at 0.
        tap(1);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(0);
        tap(0);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(1);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void cleanSpinsKillsBackgroundAppsAndReportsTheSizeForTheFirstThreeCleans() throws Exception {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 100 MiB of free memory; the expected toast text formats this value with
        // MainTouch.formatSize.
        memory.availMem = 100L * 1024 * 1024;
        shadowOf(manager).setMemoryInfo(memory);
        // One cached process and one foreground process; only the cached one may be killed as a
        // background package.
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo("cached", 1, new String[]{"com.example.cached"});
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager.RunningAppProcessInfo visible = new ActivityManager.RunningAppProcessInfo("visible", 2, new String[]{"com.example.visible"});
        visible.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(manager).setProcesses(List.of(cached, visible));
        open("clean");
        for (int i = 0; i < 4; i++) {
            // Every tap, including the fourth, starts an animation on the tile's icon.
            assertNotNull(((ImageView) tap(0).findViewById(R.id.imgItem)).getAnimation());
        }
        for (int i = 1; i <= 4; i++) {
            int shown = i;
            // The toasts arrive after the taps, so each count is awaited in turn: the first three
            // report the size, and the fourth says memory has been cleaned.
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == shown);
            assertEquals(i < 4 ? "Cleaned memory: " + MainTouch.formatSize(memory.availMem * 1f) : "Memory has been cleaned",
                    ShadowToast.getTextOfLatestToast());
        }
        assertEquals("com.example.cached", shadowOf(manager).getBackgroundPackage());
    }

    @Test
    @Config(shadows = Shade.class)
    public void leavingTilesOpenTheirPlaceAndBringTheBubbleBack() {
        // Maps each tile key to text expected in the started intent's action, categories and
        // component; an empty value means no activity may start.
        Map<String, String> places = Map.of("home", Intent.CATEGORY_HOME, "recent", "com.android.systemui.recent.RecentsActivity",
                "apps", AppsActivityScreen.class.getName(), "location", Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                "lock", ActivityLockScreen.class.getName(), "back", "", "notification", "");
        for (Map.Entry<String, String> place : places.entrySet()) {
            // Each key gets a freshly started panel, since a tap closes the previous one.
            open(place.getKey());
            tap(0);
            assertTrue(place.getKey(), leftForTheBubble());
            Intent started = system.getNextStartedActivity();
            if (place.getValue().isEmpty()) {
                assertNull(place.getKey(), started);
            } else {
                String where = started.getAction() + started.getCategories() + started.getComponent();
                assertTrue(place.getKey(), where.contains(place.getValue()));
            }
        }
        // The notification tile starts no activity and expands the shade through the status bar
        // service.
        assertTrue(Shade.expanded);
    }

    @Test
    public void lockScreenLocksForAnActiveAdminElseAsksToBecomeOne() {
        ComponentName admin = new ComponentName(app, MyAdminReceiver.class);
        // Without an active admin, the lock screen asks to add MyAdminReceiver as device admin and
        // then finishes.
        ActivityLockScreen asking = Robolectric.buildActivity(ActivityLockScreen.class).setup().get();
        Intent request = shadowOf(asking).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(asking.isFinishing());

        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        // Once that receiver is an active admin, the lock screen finishes and the keyguard ends up
        // locked.
        assertTrue(Robolectric.buildActivity(ActivityLockScreen.class).setup().get().isFinishing());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }
}
