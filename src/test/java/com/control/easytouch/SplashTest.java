/*
 * Launches Splash on an empty store and waits until it starts another activity and finishes
 * itself. The test then checks that at least two seconds of wall time passed, that the next
 * activity is MainScreen, and that seeding filled all_panel with every catalogue tile and gave the
 * main, setting and favourite panels nine entries each.
 */
package com.control.easytouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.control.database.DatabaseHelper;
import com.control.menu.ActionLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallSeedsThePanelsAndOpensMainScreenAfterTwoSeconds() throws Exception {
        long started = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        final Intent[] next = new Intent[1];
        // A one-element array holds the started intent because the lambda cannot assign a local
        // variable.
        TestSupport.idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        TestSupport.idleUntil(splash::isFinishing);

        // Wall time is taken from before the activity was built; idleUntil sleeps between idles,
        // so the two-second delay is measured in real time.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertEquals(MainScreen.class.getName(), next[0].getComponent().getClassName());
        DatabaseHelper store = new DatabaseHelper(splash);
        assertEquals(ActionLists.getActionItems().size(), store.getItemsFromTable("all_panel").size());
        assertEquals(9, store.getItemsFromTable("main_panel").size());
        assertEquals(9, store.getItemsFromTable("setting_panel").size());
        assertEquals(9, store.getFavorPanels().size());
    }
}
