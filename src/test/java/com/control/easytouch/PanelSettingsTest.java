/*
 * Robolectric tests of the panel settings screen: its three tabs and pager, the grids where a user
 * swaps a panel cell for a catalogue tile, the first-run seeding of the panel tables, and whether
 * tile names fit their cells. Most tests seed the tables through TestSupport.seed, open
 * PanelSettingScreen with a "current" page extra, drive a grid, and then check both the grid's
 * adapter and the rows stored by DatabaseHelper. The shared path is pick: a tap on a panel cell
 * shows an AllPanelDialog found under the "Sample Fragment" tag, and a tap on one of its tiles
 * writes that tile into the tapped cell.
 */
package com.control.easytouch;

import static com.control.easytouch.TestSupport.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.control.database.DatabaseHelper;
import com.control.fragment.AllPanelDialog;
import com.control.item.PanelItem;
import com.control.menu.ActionLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelSettingsTest {

    /**
     * Passes the page index as the "current" extra and runs setup, so the activity is created,
     * started and resumed before the test reads its views.
     */
    private static PanelSettingScreen open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanelSettingScreen.class);
        return Robolectric.buildActivity(PanelSettingScreen.class, intent.putExtra("current", page)).setup().get();
    }

    private static List<Boolean> marked(PanelSettingScreen screen) {
        List<Boolean> marked = new ArrayList<>();
        // Reads each tab child's selected flag in order; with three tabs and the first one open
        // this gives [true, false, false].
        for (int i = 0; i < screen.tabHost.getChildCount(); i++) marked.add(screen.tabHost.getChildAt(i).isSelected());
        return marked;
    }

    /** Lays each cell of a grid out in one column; every name must end on a line that shows. */
    private static void assertNamesWhole(GridView grid) {
        // The cells below are measured to exactly this width, so the grid must already be laid out
        // with a real column width.
        assertTrue(grid.getColumnWidth() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Passing null asks the adapter for a new cell rather than a recycled one, as on first
            // display.
            View cell = grid.getAdapter().getView(i, null, grid);
            // Width is fixed to the column and height left unbounded, so the name's wrapping
            // depends only on the column width.
            cell.measure(View.MeasureSpec.makeMeasureSpec(grid.getColumnWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            TextView name = cell.findViewById(R.id.tvItem);
            Layout lines = name.getLayout();
            // The last laid-out line must end at the text's full length, so no trailing characters
            // are dropped from the layout; the tile's name is the failure message.
            assertEquals(name.getText().toString(), name.length(), lines.getLineEnd(lines.getLineCount() - 1));
            // The measured height must hold every laid-out line plus the padding, so the bottom
            // line is not clipped.
            assertTrue(name.getText().toString(), name.getMeasuredHeight() >= lines.getHeight() + name.getTotalPaddingTop() + name.getTotalPaddingBottom());
        }
    }

    /**
     * A 360 by 640 dp phone with native graphics, so text measuring uses real font metrics instead
     * of fixed stub sizes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tileAndAppNamesShowWholeOnANarrowPhone() throws Exception {
        TestSupport.seed();
        PanelSettingScreen screen = open(0);
        GridView grid = screen.findViewById(R.id.grMain);
        assertNamesWhole(grid);
        // Tapping the first main cell opens the catalogue dialog, whose grid is then checked in
        // the same way.
        grid.performItemClick(null, 0, 0);
        // Fragment transactions and queued main-looper work must run before the dialog's view can
        // be found and measured.
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        AllPanelDialog dialog = (AllPanelDialog) screen.getSupportFragmentManager().findFragmentByTag("Sample Fragment");
        assertNamesWhole(dialog.getDialog().findViewById(R.id.grAllPanel));

        AppsActivityScreen apps = Robolectric.buildActivity(AppsActivityScreen.class).setup().get();
        // The apps grid gets its adapter later, so the test polls for it for up to ten seconds.
        TestSupport.idleUntil(() -> apps.appsGrid.getAdapter() != null);
        assertNamesWhole(apps.appsGrid);
    }

    /** Taps a cell of a panel grid, then picks a catalogue tile; returns the catalogue's size. */
    private static int pick(PanelSettingScreen screen, GridView grid, int cell, String action) {
        grid.performItemClick(null, cell, 0);
        screen.getSupportFragmentManager().executePendingTransactions();
        AllPanelDialog dialog = (AllPanelDialog) screen.getSupportFragmentManager().findFragmentByTag("Sample Fragment");
        GridView catalogue = dialog.getDialog().findViewById(R.id.grAllPanel);
        // The tile's position is looked up by its action key in the full
        // ActionLists.getActionItems list.
        int tile = keys(ActionLists.getActionItems()).indexOf(action);
        catalogue.performItemClick(null, tile, 0);
        // Callers compare this count with the action list; a main-panel cell's catalogue is
        // expected to hold one tile fewer.
        return catalogue.getAdapter().getCount();
    }

    @Test
    public void seedingFillsOnlyEmptyTablesAndKeepsTheUsersChanges() throws Exception {
        // The "home" row makes main_panel non-empty before seeding, so seeding must leave that
        // table alone.
        DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
        store.ensureDatabase();
        store.insertItem(new PanelItem("Home", R.drawable.icon_home_white, "normal", "home"), "main_panel");
        TestSupport.seed();
        assertEquals(List.of("home"), keys(store.getItemsFromTable("main_panel")));
        // setting_panel started empty, so seeding fills it with the toggle items in order.
        assertEquals(keys(ActionLists.getToggleItems()), keys(store.getItemsFromTable("setting_panel")));

        // Row id 1 is the first setting cell; after it becomes "clean", a second seed must keep
        // that change and still leave nine rows.
        store.updateItem(1, new PanelItem("Clean", R.drawable.icon_clean_white, "normal", "clean"), "setting_panel");
        TestSupport.seed();
        List<String> setting = keys(store.getItemsFromTable("setting_panel"));
        assertEquals(9, setting.size());
        assertEquals("clean", setting.get(0));
        assertEquals(ActionLists.getActionItems().size(), store.getItemsFromTable("all_panel").size());
    }

    @Test
    public void tabsAndPagesMoveTogetherAndUpCloses() {
        TestSupport.seed();
        PanelSettingScreen screen = open(0);
        ViewPager pager = screen.findViewById(R.id.pager);
        // The tab strip holds exactly three tabs, and the first is selected because the screen
        // opened on page 0.
        assertEquals(3, screen.tabHost.getChildCount());
        assertEquals(List.of(true, false, false), marked(screen));
        assertEquals("MAIN SETTING FAVOR", ((TextView) screen.tabHost.getChildAt(0)).getText() + " "
                + ((TextView) screen.tabHost.getChildAt(1)).getText() + " " + ((TextView) screen.tabHost.getChildAt(2)).getText());
        // A tab click moves the pager, and a pager move moves the tab mark below, so the two stay
        // in step both ways.
        screen.tabHost.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(false, false, true), marked(screen));
        pager.setCurrentItem(1);
        assertEquals(List.of(false, true, false), marked(screen));
        // A separate screen opened with "current" 2 starts on the third page.
        assertEquals(2, ((ViewPager) open(2).findViewById(R.id.pager)).getCurrentItem());

        Toolbar toolbar = screen.findViewById(R.id.anim_toolbar);
        // The toolbar's up arrow is an ImageButton child, and clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainCellTakesThePickedTileIntoItsSlotOnly() {
        DatabaseHelper store = TestSupport.seed();
        PanelSettingScreen screen = open(0);
        GridView grid = screen.findViewById(R.id.grMain);
        List<String> before = keys(store.getItemsFromTable("main_panel"));
        // The main grid shows the stored main_panel rows in the same order.
        assertEquals(before, keys(TestSupport.items(grid.getAdapter())));

        assertEquals(ActionLists.getActionItems().size() - 1, pick(screen, grid, 2, "wifi"));
        // Only slot 2 changes; every other main cell keeps its key, and setting_panel is left
        // untouched.
        before.set(2, "wifi");
        assertEquals(before, keys(store.getItemsFromTable("main_panel")));
        // The adapter shows the new item at once, under the name "Wifi".
        assertEquals("Wifi", ((PanelItem) grid.getAdapter().getItem(2)).getName());
        assertEquals(keys(ActionLists.getToggleItems()), keys(store.getItemsFromTable("setting_panel")));
    }

    @Test
    public void settingCellTakesThePickedTileAndTheExitCellOpensNothing() {
        DatabaseHelper store = TestSupport.seed();
        PanelSettingScreen screen = open(1);
        GridView grid = screen.findViewById(R.id.grSetting);
        // Cell 4 of the setting grid is the exit cell, so tapping it must not add the catalogue
        // dialog.
        grid.performItemClick(null, 4, 0);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Sample Fragment"));

        pick(screen, grid, 0, "clean");
        List<String> expected = keys(ActionLists.getToggleItems());
        expected.set(0, "clean");
        assertEquals(expected, keys(store.getItemsFromTable("setting_panel")));
        assertEquals("Clean", ((PanelItem) grid.getAdapter().getItem(0)).getName());
        // main_panel still holds the seeded lock items, so a pick on the setting page writes only
        // to setting_panel.
        assertEquals(keys(ActionLists.getLockItems()), keys(store.getItemsFromTable("main_panel")));
    }
}
