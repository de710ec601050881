/*
 * Starts the bubble service on receiving a broadcast, but only when EasyTouchPrefs.isStartTouch
 * returns true; otherwise it does nothing.
 */
package com.control.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.control.bubble.BubblesService;
import com.control.menu.EasyTouchPrefs;

public class OnBootReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (EasyTouchPrefs.isStartTouch(context)) {
            Intent service = new Intent(context, BubblesService.class);
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(service);
        }
    }

}
