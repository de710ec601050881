/*
 * Drives BubblesService under Robolectric. The overlay view is read back from the shadow window
 * manager, touches are dispatched straight to it, and started and stopped services are read from
 * the shadow application's queues. Preferences are set before start() because the bubble reads
 * them only in onCreate.
 */
package com.control.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;
import com.control.service.MainTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubblesServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication system = shadowOf(app);

    private List<View> overlays() {
        // Views currently added to the window manager, which is the bubble while the service
        // lives.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void touch(View bubble, int action, float x, float y) {
        // An event built with obtain has raw coordinates equal to x and y, which onTouch measures.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static ServiceController<BubblesService> start() {
        // create runs onCreate, which adds the overlay; startCommand makes it a foreground service
        // with the notification.
        return Robolectric.buildService(BubblesService.class).create().startCommand(0, 1);
    }

    private boolean started(Class<?> service) {
        Intent intent = system.getNextStartedService();
        // Takes the next started-service intent off the queue and checks its class, so each call
        // consumes one entry.
        return intent != null && service.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void bubbleShowsTheSavedImageOpacityAndSizeAndGoesWithTheService() {
        EasyTouchPrefs.setIcon(app, 2);
        EasyTouchPrefs.setIconTouch(app, 5);
        // 60 dp, expected back as 60 times the display density in pixels.
        EasyTouchPrefs.setSizeIconTouch(app, 60);
        ServiceController<BubblesService> bubble = start();
        ImageView view = (ImageView) overlays().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(ActionLists.circleIcons[2], shadowOf(view.getDrawable()).getCreatedFromResId());
        assertEquals(0.5f, view.getAlpha(), 0.001f);
        assertEquals((int) (60 * app.getResources().getDisplayMetrics().density), params.width);
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);

        // Destroy must remove the overlay, and a new start must read the new icon index.
        bubble.destroy();
        assertTrue(overlays().isEmpty());
        EasyTouchPrefs.setIcon(app, 3);
        start();
        assertEquals(ActionLists.circleIcons[3], shadowOf(((ImageView) overlays().get(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dragMovesTheBubbleAndOpensNothing() {
        BubblesService service = start().get();
        View bubble = overlays().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int x = params.x, y = params.y;
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        // The move from (10,10) to (90,60) gives dx 80 and dy 50, past the slop, so the window
        // moves by exactly that.
        touch(bubble, MotionEvent.ACTION_MOVE, 90, 60);
        touch(bubble, MotionEvent.ACTION_UP, 90, 60);
        assertEquals(x + 80, params.x);
        assertEquals(y + 50, params.y);
        // A drag neither stops the service nor starts the panel.
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertNull(system.getNextStartedService());
    }

    @Test
    public void tapSwapsTheBubbleForThePanel() {
        BubblesService service = start().get();
        View bubble = overlays().get(0);
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        // A 1 px move stays within the slop, so the up counts as a tap.
        touch(bubble, MotionEvent.ACTION_MOVE, 11, 10);
        touch(bubble, MotionEvent.ACTION_UP, 11, 10);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(started(MainTouch.class));
    }

    @Test
    public void bootStartsTheBubbleOnlyWhenItIsOn() {
        // Idling the main looper delivers the broadcast; the bubble starts with the default start
        // preference, and does not start once that preference is saved as false.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(BubblesService.class));
        EasyTouchPrefs.setStartTouch(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(system.getNextStartedService());
    }

    @Test
    public void notificationTapRestartsTheBubbleThroughBroadCastOpen() throws Exception {
        BubblesService service = start().get();
        // Firing the notification's intent sends BroadCastOpen, which must stop and then start
        // BubblesService.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BubblesService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
        assertTrue(started(BubblesService.class));
    }
}
