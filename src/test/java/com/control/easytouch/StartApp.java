/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, runs it, and treats the intent it starts next as the main screen's intent. The main
 * screen first starts an activity for a result. The test grants overlay drawing, delivers
 * RESULT_OK, and builds a new MainScreen from the intent that follows. It then prints the
 * collapsing toolbar title and each shown row, and draws the window's decor view into a PNG.
 */
package com.control.easytouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host, as a phone's launcher would (README: the start
 * command), prints what the main screen shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(launcher, launch).setup().get());
        Intent[] next = new Intent[1];
        // Polls for up to ten seconds until the launcher has started its next activity.
        TestSupport.idleUntil(() -> (next[0] = splash.getNextStartedActivity()) != null);

        // MainScreen asks for the overlay permission; the user grants it and the screen starts again.
        MainScreen asking = Robolectric.buildActivity(MainScreen.class, next[0]).setup().get();
        // The first start-for-result request comes from the main screen, and its action is printed
        // as what it asks for.
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        System.out.println("MainScreen asks: " + request.intent.getAction());
        // The grant is set before the result arrives, so the main screen sees permission when it
        // handles RESULT_OK.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(asking).receiveResult(request.intent, Activity.RESULT_OK, null);
        MainScreen screen = Robolectric.buildActivity(MainScreen.class,
                shadowOf(asking).getNextStartedActivity()).setup().get();

        System.out.println("Title: " + screen.collapsingToolbar.getTitle());
        RecyclerView rows = screen.recyclerView;
        // Only rows the RecyclerView has laid out as children are printed, not every adapter item.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.tvItem)).getText().toString();
            // Only the first row is read for its checkbox, and it is printed as [on] or [off].
            if (i == 0) text += ((Checkable) row.findViewById(R.id.cbDisable)).isChecked() ? " [on]" : " [off]";
            System.out.println("Row " + i + ": " + text);
        }
        View decor = screen.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
