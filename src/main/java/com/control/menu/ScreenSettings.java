/*
 * Static helpers behind tiles and sliders: each method reads or writes one system setting, audio
 * stream, adapter or activity, and where a tile View is passed it sets that tile's imgItem icon
 * and, for the ringer, its tvItem label. Brightness state is shared through two static fields:
 * setupBrightness stores the bar and the starting level, BrightnessListener changes the level as
 * the bar moves, and the level is written to the system when the drag ends. Airplane mode goes
 * through su when isDeviceRooted finds root, else opens the settings screen. Several openers also
 * start BubblesService.
 */
package com.control.menu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.control.bubble.BubblesService;
import com.control.easytouch.ActivityLockScreen;
import com.control.easytouch.AppsActivityScreen;
import com.control.easytouch.R;

import java.io.File;
import java.io.IOException;

public class ScreenSettings {

    /**
     * Last brightness chosen on the bar, starting from the system level when setupBrightness
     * reads it. Written by BrightnessListener and saved to the system when the drag ends.
     */
    public static int brightnessLevel;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an Activity, such
     * as a service; BubblesService is started after the settings screen opens.
     */
    public static void openLocationSettings(Context context) {
        Intent locationSettings = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(locationSettings);

        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);

    }

    /**
     * Maps a choice index to milliseconds before writing SCREEN_OFF_TIMEOUT: 0 to 5 give 15 s, 30
     * s, 1 min, 2 min, 10 min and 30 min, so index 4 writes 600000, which showScreenTimeout labels
     * 10m. Any other index, negative or above 5, writes -1.
     */
    public static void setScreenOffTimeout(Context context, int screenoff) {
        int value;
        switch (screenoff) {
            case 0:
                value = 15000;
                break;
            case 1:
                value = 30000;
                break;
            case 2:
                value = 60000;
                break;
            case 3:
                value = 120000;
                break;
            case 4:
                value = 600000;
                break;
            case 5:
                value = 1800000;
                break;
            default:
                value = -1;
                break;
        }

        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, value);
    }

    /**
     * Cycles the ringer from normal to silent to vibrate and back to normal; any mode other than
     * normal or silent goes to normal. The tile must hold imgItem and tvItem views, which are set
     * to the new mode.
     */
    public static void toggleRingerMode(Context context, View tile) {
        ImageView imgItem = (ImageView) tile.findViewById(R.id.imgItem);
        TextView tvItem = (TextView) tile.findViewById(R.id.tvItem);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            imgItem.setImageResource(R.drawable.icon_volume_off_white);
            tvItem.setText("Silent");
        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            imgItem.setImageResource(R.drawable.icon_vibration_white);
            tvItem.setText("Vibration");
        } else {
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            imgItem.setImageResource(R.drawable.icon_sound_white);
            tvItem.setText("Normal");
        }
    }

    /**
     * Only one bar is kept, so a second setupBrightness call replaces the first and
     * BrightnessListener then snaps only the new one.
     */
    public static SeekBar brightnessBar;


    /**
     * The mode and level are read in separate try blocks, so a failed mode read leaves the
     * checkbox and enabled state as they were while the level is still read.
     */
    public static void setupBrightness(final Context context, SeekBar seekBar, CheckBox cbAuto) {
        brightnessBar = seekBar;

        //check auto brightness
        try {
            int brightnessMode = android.provider.Settings.System
                    .getInt(context.getContentResolver(),
                            android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            // In automatic mode the bar is disabled, so the user cannot drag it.
            if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                cbAuto.setChecked(false);
                brightnessBar.setEnabled(true);
            } else {
                cbAuto.setChecked(true);
                brightnessBar.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //update brightness
        // Set the seekbar range between 0 and 255
        brightnessBar.setMax(255);
        try {
            // get the current system brightness
            int brightness = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS); // this will return an integer between 0 and 255
            // A release without a move saves this level, not one left from an earlier bar.
            brightnessLevel = brightness;
            // Levels below 8% of 255 show as 0: a level of 20 gives 7.8% and a progress of 0,
            // while 21 gives 8.2% and a progress of 21.
            float perc = (brightness / (float) 255) * 100; // get brightness as a percentage, from a base of 255
            // check to see if brightness level is less than 8%
            if (perc < 8) {
                // set the brightness level to 0%
                brightnessBar.setProgress(0);
            } else {
                brightnessBar.setProgress(brightness);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The listener is attached only after setMax and setProgress, so loading the bar does not
        // fire onProgressChanged or change brightnessLevel.
        brightnessBar.setOnSeekBarChangeListener(new BrightnessListener(context));
    }

    /**
     * Each bar gets its stream's maximum as max and its current volume as progress before its
     * listener is attached, so loading the bars changes no volume. sbSystem drives the voice call
     * stream.
     */
    public static void setupVolumeBars(Context context, SeekBar sbMusic, SeekBar sbRing,
                                       SeekBar sbAlarm, SeekBar sbSystem) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        sbRing.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_RING));
        sbRing.setKeyProgressIncrement(1);
        sbRing.setProgress(audio.getStreamVolume(AudioManager.STREAM_RING));
        sbRing.setOnSeekBarChangeListener(new VolumeRingListener(audio));

        sbMusic.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbMusic.setKeyProgressIncrement(1);
        sbMusic.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbMusic.setOnSeekBarChangeListener(new VolumeMusicListener(audio));

        sbAlarm.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        sbAlarm.setKeyProgressIncrement(1);
        sbAlarm.setProgress(audio.getStreamVolume(AudioManager.STREAM_ALARM));
        sbAlarm.setOnSeekBarChangeListener(new VolumeAlarmListener(audio));

        sbSystem.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        sbSystem.setKeyProgressIncrement(1);
        sbSystem.setProgress(audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        sbSystem.setOnSeekBarChangeListener(new VolumeSystemListener(audio));

    }

    /**
     * Labels the current timeout with its entry of the setScreenOffTimeout table and writes
     * nothing. Any other current value, including the default 0 for a missing setting, leaves the
     * label unchanged.
     */
    public static void showScreenTimeout(Context context, TextView tvItem) {
        // The three-argument getInt returns 0 for a missing setting instead of throwing
        // SettingNotFoundException.
        int current = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT,
                0);
        if (current == 15000) {
            tvItem.setText("15s");
        } else if (current == 30000) {
            tvItem.setText("30s");
        } else if (current == 60000) {
            tvItem.setText("1m");
        } else if (current == 120000) {
            tvItem.setText("2m");
        } else if (current == 600000) {
            tvItem.setText("10m");
        } else if (current == 1800000) {
            tvItem.setText("30m");
        }

    }

    /**
     * su gets command and parameter as separate arguments, so callers pass "-c" and a whole shell
     * line, as toggleAirplaneMode does. A path that cannot start throws IOException, which is
     * logged before the next path is tried. No result is returned, so callers cannot tell whether
     * any path ran the command.
     */
    public static void runRootCommand(Context context, String command, String parameter) {

        // run the command through each common su location in turn, until one runs it
        for (int x = 0; x < 3; x++) {
            // x only runs from 0 to 2, so the default branch is never taken and bare su, found
            // through the search path, is tried first.
            String root = "su";
            switch (x) {
                case 0:
                    root = "su";
                    break;
                case 1:
                    root = "/system/xbin/su";
                    break;
                case 2:
                    root = "/system/bin/su";
                    break;
                default:
                    break;

            }
            try {
                // Waiting reaps the process, and destroy closes its streams.
                Process process = Runtime.getRuntime().exec(new String[]{root, command, parameter});
                int status = process.waitFor();
                process.destroy();
                // Only exit status 0 ends the loop; a nonzero status falls through to the next su
                // path, which runs the same command again.
                if (status == 0) {
                    break;
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The icon is set to the requested state right after enable or disable is called, without
     * waiting for the adapter to reach it; no label is changed.
     */
    public static void toggleBluetooth(View tile) {
        ImageView imgItem = (ImageView) tile.findViewById(R.id.imgItem);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
            imgItem.setImageResource(R.drawable.icon_bluetooth_disabled_grey);
        } else {
            bluetoothAdapter.enable();
            imgItem.setImageResource(R.drawable.icon_bluetooth_white);
        }
    }

    /**
     * Returns at the first sign of root, checked in order: test-keys in the build tags, then a
     * Superuser.apk file under /system/app, then whether which finds su in any of three forms.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return canExecute("/system/xbin/which su")
                || canExecute("/system/bin/which su") || canExecute("which su");
    }

    /**
     * Returns true when the command runs and exits with status 0, as which does only when it
     * finds su. The output is not read.
     */
    private static boolean canExecute(String command) {
        boolean returnValue = false;
        try {
            Process process = Runtime.getRuntime().exec(command);
            returnValue = process.waitFor() == 0;
            process.destroy();
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * The icon is read from the setting after the toggle. On the root path runRootCommand has
     * waited for the write, so if su ran it the icon shows the new mode. On the path that only
     * opens the settings screen, the icon still shows the old one.
     */
    public static void toggleAirplane(Context context, View tile) {
        toggleAirplaneMode(context);
        updateAirplaneIcon(context, tile);

        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);


    }

    @SuppressLint("NewApi")
    public static boolean isAirplaneModeOn(Context context) {
        boolean isEnabled;
        // SDK_INT above JELLY_BEAN means API 17 and up, where the flag is read from
        // Settings.Global; older releases read it from Settings.System. A missing value reads as
        // 0, which counts as off.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            isEnabled = Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        } else {
            isEnabled = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) == 1;
        }
        return isEnabled;
    }

    @SuppressLint("NewApi")
    public static void toggleAirplaneMode(Context context) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (isDeviceRooted()) {
                // isEnabled holds the value to write, the opposite of the current state. When
                // airplane mode is on it is 0, so the command becomes settings put global
                // airplane_mode_on 0, and the broadcast carries the same 0.
                int isEnabled = isAirplaneModeOn(context) ? 0 : 1;
                runRootCommand(context, "-c", "settings put global airplane_mode_on " + isEnabled);
                // runRootCommand waits for each process, so the setting is written before the
                // broadcast is sent.
                runRootCommand(context, "-c", "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state " + isEnabled);
            } else {
                // API 17 above ( Jelly Bean )
                try {
                    // Without root nothing is toggled here: the airplane settings screen is opened
                    // for the user, and a device without that screen only logs the error.
                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Log.e("airmode", "Setting screen not found due to: " + e.fillInStackTrace());
                }
            }


        } else {
            // API 16 below ( JB )
            boolean isEnabled = isAirplaneModeOn(context);
            // Toggle airplane mode.
            android.provider.Settings.System.putInt(context.getContentResolver(),
                    android.provider.Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);

            // Post an intent to reload.
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            // The state extra is the new mode, the negation of the value read before the write.
            intent.putExtra("state", !isEnabled);
            context.sendBroadcast(intent);
        }
    }

    public static void updateAirplaneIcon(Context context, View tile) {
        ImageView imgItem = (ImageView) tile.findViewById(R.id.imgItem);
        if (isAirplaneModeOn(context)) {
            imgItem.setImageResource(R.drawable.icon_airplanemode_on_white);
        } else {
            imgItem.setImageResource(R.drawable.icon_airplanemode_off_grey);

        }
    }


    /**
     * Names a system UI recents activity directly with the toggle action;
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the launched task out of the recents list.
     */
    public static void openRecents(Context context) {

        Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cname = new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity");
        intent.setComponent(cname);
        context.startActivity(intent);

        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);
    }

    /**
     * Starts ActivityLockScreen in a new task, then BubblesService, in the same order as the other
     * openers.
     */
    public static void openLockScreen(Context context) {

        Intent lockScreen = new Intent(
                context, ActivityLockScreen.class);
        lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockScreen);

        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);


    }

    public static void openAppsScreen(Context context) {

        Intent appsScreen = new Intent(
                context, AppsActivityScreen.class);
        appsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appsScreen);

        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);

    }


    /**
     * Any mode other than manual switches to manual. If the mode cannot be read, the exception is
     * logged and nothing is written. A bar from setupBrightness keeps the enabled state it was
     * given at setup.
     */
    public static void toggleAutoBrightness(Context context) {
        try {
            int brightnessMode = android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);

            if (brightnessMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

            } else {
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other openers, this starts BubblesService before the home screen, which is
     * reached through ACTION_MAIN with CATEGORY_HOME.
     */
    public static void goHome(Context context) {
        Intent myService = new Intent(context,
                BubblesService.class);
        myService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(myService);

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
    }
}
