/*
 * Covers app listing. The apps screen shows the loading view, then the launchable apps in label
 * order, and a favourites cell takes an app picked in the all-apps dialog into its own slot. A
 * paused executor holds the AsyncTask back, so the loading state can be checked before the list
 * arrives.
 */
package com.control.easytouch;

import static com.control.easytouch.TestSupport.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.control.database.DatabaseHelper;
import com.control.fragment.AllAppDialog;
import com.control.item.AppEntry;
import com.control.menu.ActionLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * Labels of AppEntry items, in adapter order.
     */
    private static List<String> names(List<Object> entries) {
        List<String> names = new ArrayList<>();
        for (Object entry : entries) names.add(((AppEntry) entry).getName());
        return names;
    }

    @Test
    public void appsScreenShowsTheLoadingViewThenTheLaunchableAppsInLabelOrder() throws Exception {
        TestSupport.installApp("com.example.zeta", "Zeta", true);
        TestSupport.installApp("com.example.alpha", "alpha", true);
        // Not launchable, so it must not be listed.
        TestSupport.installApp("com.example.service", "Background", false);
        PausedExecutorService background = new PausedExecutorService();
        // Background work waits until runAll, which leaves the loading view up and the grid
        // without an adapter.
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppsActivityScreen screen = Robolectric.buildActivity(AppsActivityScreen.class).setup().get();
        View loading = screen.findViewById(R.id.prLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNull(screen.appsGrid.getAdapter());

        background.runAll();
        // Idling the main looper delivers onPostExecute, which hides the loading view and fills
        // the grid.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        List<Object> apps = TestSupport.items(screen.appsGrid.getAdapter());
        // The app itself is also launchable, and the case-insensitive sort puts lowercase "alpha"
        // first.
        assertEquals(List.of("alpha", "Easy Touch", "Zeta"), names(apps));
        View cell = screen.appsGrid.getAdapter().getView(2, null, screen.appsGrid);
        assertEquals("Zeta", ((TextView) cell.findViewById(R.id.tvItem)).getText());
        assertNotNull(((ImageView) cell.findViewById(R.id.imgItem)).getDrawable());
    }

    @Test
    public void favorCellTakesThePickedAppIntoItsSlotOnly() throws Exception {
        DatabaseHelper store = TestSupport.seed();
        TestSupport.installApp("com.example.mail", "Mail", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanelSettingScreen.class).putExtra("current", 2);
        PanelSettingScreen screen = Robolectric.buildActivity(PanelSettingScreen.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.grFavor);
        ImageView firstIcon = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgItem);
        // A seeded empty slot is drawn with icon_action_new.
        assertEquals(R.drawable.icon_action_new, shadowOf(firstIcon.getDrawable()).getCreatedFromResId());

        FragmentManager fragments = screen.getSupportFragmentManager();
        // Cell 4 holds exit in the seeded favourites, so tapping it opens no dialog.
        grid.performItemClick(null, 4, 0);
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("Sample Fragment"));
        grid.performItemClick(null, 0, 0);
        fragments.executePendingTransactions();
        AllAppDialog dialog = (AllAppDialog) fragments.findFragmentByTag("Sample Fragment");
        GridView apps = dialog.getDialog().findViewById(R.id.grAllApp);
        // The dialog loads apps in the background, so the test waits until its grid has an
        // adapter.
        TestSupport.idleUntil(() -> apps.getAdapter() != null);
        apps.performItemClick(null, names(TestSupport.items(apps.getAdapter())).indexOf("Mail"), 0);

        // Only slot 1 (index 0) changes; the other eight keep their seeded package keys.
        List<String> expected = keys(ActionLists.getSimpleItems());
        expected.set(0, "com.example.mail");
        assertEquals(expected, keys(store.getFavorPanels()));
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Mail", ((TextView) cell.findViewById(R.id.tvItem)).getText());
        // The cell shows the icon the package manager gives for the stored package, since the
        // database keeps no icon.
        assertSame(screen.getPackageManager().getApplicationIcon("com.example.mail"),
                ((ImageView) cell.findViewById(R.id.imgItem)).getDrawable());
    }
}
