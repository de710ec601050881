package com.app.info;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's reporting library, which can't be had: it sends nothing and only logs
 * that it was called.
 */
public class AppInfo {

    public static void sendInfo(Context context) {
        Log.i("AppInfo", "sendInfo stand-in: nothing sent for " + context.getPackageName());
    }
}
