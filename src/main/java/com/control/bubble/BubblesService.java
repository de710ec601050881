/*
 * Puts one draggable overlay image over other apps, built in onCreate from the saved image index,
 * opacity and size, and keeps the service in the foreground once started. onTouch keeps
 * per-gesture state in the fields: the window position and raw touch point at touch-down, and
 * whether the finger has passed the system touch slop. A gesture past the slop drags the window,
 * while one that never passes it is a tap, which stops this service and starts MainTouch.
 * onDestroy removes the overlay, so each stop takes the bubble off screen.
 */
package com.control.bubble;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.control.easytouch.R;
import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;
import com.control.service.BroadCastOpen;
import com.control.service.MainTouch;

/**
 * The floating bubble: one overlay window over other apps with the saved image, opacity (tenths)
 * and size (dp). A drag moves it; a tap, a touch that doesn't move, swaps it for the panel.
 */
public class BubblesService extends Service implements View.OnTouchListener {

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	ImageView bubbleView;
	private int touchSlop;
	private int startX, startY;
	private float downX, downY;
	private boolean moved;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Distance in pixels a finger may drift before a touch counts as a drag.
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		// The saved size is in dp, so at density 2.0 a size of 60 gives 120 px, used for both
		// width and height.
		int size = (int) (EasyTouchPrefs.getSizeIconTouch(this) * getResources().getDisplayMetrics().density);
		bubbleView = new ImageView(this);
		bubbleView.setImageResource(ActionLists.circleIcons[EasyTouchPrefs.getIcon(this)]);
		// Opacity is saved in tenths, so 5 becomes alpha 0.5.
		bubbleView.setAlpha(EasyTouchPrefs.getIconTouch(this) / 10f);
		bubbleView.setOnTouchListener(this);
		layoutParams = new WindowManager.LayoutParams(size, size,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Starts at the left edge two bubble sizes down: a 120 px bubble sits at y = 240.
		layoutParams.y = size * 2;
		windowManager.addView(bubbleView, layoutParams);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A tap on the notification sends BroadCastOpen, which restarts the bubble.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				new Intent(this, BroadCastOpen.class), PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.decription))
				.setContentIntent(pendingIntent)
				.build();
		startForeground(2222, notification);
		// Asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = layoutParams.x;
			startY = layoutParams.y;
			downX = event.getRawX();
			downY = event.getRawY();
			// Reset on every down so a drag in an earlier gesture can't turn this one into a drag.
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getRawX() - downX);
			int dy = (int) (event.getRawY() - downY);
			// Each axis is tested against the slop on its own: with a slop of 8 px, a 1 px drift
			// stays a tap while an 80 px drag moves. Once set, moved stays true until the next
			// down.
			if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
				moved = true;
			}
			if (moved) {
				layoutParams.x = startX + dx;
				layoutParams.y = startY + dy;
				windowManager.updateViewLayout(bubbleView, layoutParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			// An up without passing the slop is a tap: the bubble goes and the panel service takes
			// over.
			if (!moved) {
				stopSelf();
				startService(new Intent(this, MainTouch.class));
			}
			break;
		}
		// Consuming every event, the down included, keeps MOVE and UP coming to this listener.
		return true;
	}

	@Override
	public void onDestroy() {
		windowManager.removeView(bubbleView);
		super.onDestroy();
	}
}
