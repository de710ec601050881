/*
 * Reads and writes a few settings as static get and set pairs, all kept in one private
 * SharedPreferences file. Nothing is cached in fields, so each call opens the file by name, and a
 * value one call stores is what the next get returns from any Context of the app.
 */
package com.control.menu;

import android.content.Context;
import android.content.SharedPreferences;

public class EasyTouchPrefs {
    /**
     * Name of the preferences file; renaming it makes every getter fall back to its default, since
     * old values stay under the old name.
     */
    private static final String EASY_TOUCH_PREFS = "easy_touch";

    public static void setBgMain(Context context, int bg_main) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt("bg_main", bg_main);
        // commit writes to disk before returning, on the caller's thread; its boolean result is
        // not checked by any setter here.
        editor.commit();
    }

    public static void setStartTouch(Context context, boolean start) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("start_touch", start);
        editor.commit();

    }

    public static boolean isStartTouch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        // With nothing stored yet this returns true, so the feature reads as started until
        // setStartTouch(false) is called.
        return sp.getBoolean("start_touch", true);

    }

    public static void setIcon(Context context, int icon) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt("icon", icon);
        editor.commit();
    }

    public static int getIcon(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        return sp.getInt("icon", 0);

    }

    public static int getBgMain(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        return sp.getInt("bg_main", 0);
    }

    public static void setIconTouch(Context context, int icon_touch) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt("icon_touch", icon_touch);
        editor.commit();

    }

    public static void setSizeIconTouch(Context context, int size_icon_touch) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt("size_icon_touch", size_icon_touch);
        editor.commit();

    }

    public static int getIconTouch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        // Defaults to 8 until setIconTouch stores a value, while getIcon and getBgMain default to
        // 0.
        return sp.getInt("icon_touch", 8);

    }

    public static int getSizeIconTouch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        // Defaults to 50 when no size has been stored.
        return sp.getInt("size_icon_touch", 50);

    }

    public static void setRateApp(Context context, boolean isRate) {
        SharedPreferences.Editor editor = context.getSharedPreferences(EASY_TOUCH_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("rateapp", isRate);
        editor.commit();
    }

    public static boolean isRateApp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(EASY_TOUCH_PREFS, Context.MODE_PRIVATE);
        // False until setRateApp(true) has been stored.
        return sp.getBoolean("rateapp", false);
    }
}
