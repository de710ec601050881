/*
 * Stops the bubble service and then starts it again on any broadcast it receives, so a running
 * instance is restarted and a stopped one is started.
 */
package com.control.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.control.bubble.BubblesService;

public class BroadCastOpen extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("open", "1111");
        Intent service = new Intent(context, BubblesService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.stopService(service);
        context.startService(service);
    }

}
