/*
 * Runs MainScreen under Robolectric on a 1024 dp tall screen, where all eight rows are children of
 * the recycler view, which tapRow clicks by position. Overlay permission is granted in setUp, and
 * open() builds the screen and then empties the started and stopped service queues, so each
 * assertion sees only what the action under test caused. Row order follows
 * ActionLists.getSettingItems: bubble switch, panel settings, display, background, bubble icon,
 * uninstall, share, rate.
 */
package com.control.easytouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.control.bubble.BubblesService;
import com.control.item.MenuItem;
import com.control.menu.ActionLists;
import com.control.menu.EasyTouchPrefs;
import com.control.service.MyAdminReceiver;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class MainScreenTest {

    /**
     * The app's store page over http; share expects the https form of it, and rate falls back to
     * it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.control.easytouch";
    private static final ComponentName BROWSER = new ComponentName("com.example.browser", "com.example.browser.View");
    private Application app;
    private ShadowApplication system;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        system = shadowOf(app);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private MainScreen open() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        // Building the screen starts the bubble, so the queues are emptied and later checks see
        // only the action under test.
        system.clearStartedServices();
        while (system.getNextStoppedService() != null) ;
        return screen;
    }

    private static View tapRow(MainScreen screen, int row) {
        View view = screen.recyclerView.getChildAt(row);
        view.performClick();
        // Runs any fragment transaction the row posted, so dialog() can find it.
        screen.getSupportFragmentManager().executePendingTransactions();
        return view;
    }

    private static <T extends DialogFragment> T dialog(MainScreen screen) {
        // The dialogs opened from rows are found under this tag.
        return (T) screen.getSupportFragmentManager().findFragmentByTag("Sample Fragment");
    }

    /** Whether the bubble was restarted: stopped, then started. */
    private boolean bubbleRestarted() {
        Intent stopped = system.getNextStoppedService();
        Intent started = system.getNextStartedService();
        // Each call consumes one stopped and one started entry, so two restarts need two calls.
        return stopped != null && started != null && BubblesService.class.getName().equals(started.getComponent().getClassName());
    }

    /** Installs an activity of another app that handles the action on that scheme or type. */
    private void handles(ComponentName activity, String action, String schemeOrType) throws Exception {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A slash marks a MIME type such as text/plain; anything else is a URI scheme such as
        // https.
        if (schemeOrType.contains("/")) filter.addDataType(schemeOrType);
        else filter.addDataScheme(schemeOrType);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void asksForTheOverlayPermissionThenShowsTheRowsAndRunsTheBubble() {
        ShadowSettings.setCanDrawOverlays(false);
        MainScreen asking = Robolectric.buildActivity(MainScreen.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // Without overlay permission, the screen asks for it with request code 1234. Once the
        // result comes back with permission granted, it relaunches itself and finishes.
        assertEquals(1234, request.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(asking).receiveResult(request.intent, -1, null);
        Intent again = shadowOf(asking).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), again.getComponent().getClassName());
        assertTrue(asking.isFinishing());

        system.clearStartedServices();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class, again).setup().get();
        assertEquals("Easy Touch", screen.collapsingToolbar.getTitle());
        assertEquals(8, screen.adapter.getItemCount());
        assertEquals("Rate", ((TextView) screen.recyclerView.getChildAt(7).findViewById(R.id.tvItem)).getText());
        // The first row's switch reflects the bubble being on, and the screen starts
        // BubblesService.
        assertTrue(((SwitchButton) screen.recyclerView.getChildAt(0).findViewById(R.id.cbDisable)).isChecked());
        assertEquals(BubblesService.class.getName(), system.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void rowTapAndSwitchTapTurnTheBubbleOffAndOnTogetherWithTheSavedState() {
        MainScreen screen = open();
        SwitchButton toggle = tapRow(screen, 0).findViewById(R.id.cbDisable);
        assertFalse(toggle.isChecked());
        // Tapping the row flips the switch, the item's selected state and the saved preference,
        // and stops the bubble without starting it.
        assertFalse(((MenuItem) screen.panels.get(0)).isSelected());
        assertFalse(EasyTouchPrefs.isStartTouch(app));
        assertNull(system.getNextStartedService());
        assertEquals(BubblesService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
        SwitchButton reopened = open().recyclerView.getChildAt(0).findViewById(R.id.cbDisable);
        assertFalse(reopened.isChecked());

        // The switch itself turns the bubble back on and saves that for the next open.
        reopened.performClick();
        assertTrue(reopened.isChecked());
        assertTrue(EasyTouchPrefs.isStartTouch(app));
        assertEquals(BubblesService.class.getName(), system.getNextStartedService().getComponent().getClassName());
        assertTrue(((SwitchButton) open().recyclerView.getChildAt(0).findViewById(R.id.cbDisable)).isChecked());
    }

    @Test
    public void reboundRowsShowTheSwitchOnTheFirstRowOnlyAndLeaveTheBubbleAlone() {
        EasyTouchPrefs.setStartTouch(app, true);
        MainScreen screen = open();
        RecyclerView.ViewHolder first = screen.recyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = screen.recyclerView.findViewHolderForAdapterPosition(1);
        // Holders are bound to swapped positions: the switch follows the position, not the holder,
        // and binding alone must not touch the bubble or the saved state.
        screen.adapter.onBindViewHolder(first, 1);
        screen.adapter.onBindViewHolder(second, 0);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.cbDisable).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.cbDisable).getVisibility());
        assertTrue(((SwitchButton) second.itemView.findViewById(R.id.cbDisable)).isChecked());
        assertFalse(((MenuItem) screen.panels.get(1)).isSelected());
        assertTrue(EasyTouchPrefs.isStartTouch(app));
        assertNull(system.getNextStoppedService());
    }

    @Test
    public void panelSettingsRowOpensThePanelSettingScreen() {
        MainScreen screen = open();
        tapRow(screen, 1);
        assertEquals(PanelSettingScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void displayBarsShowTheSavedValuesAndSaveOnReleaseRestartingTheBubble() {
        EasyTouchPrefs.setIconTouch(app, 5);
        EasyTouchPrefs.setSizeIconTouch(app, 62);
        MainScreen screen = open();
        tapRow(screen, 2);
        android.app.Dialog window = ((DialogFragment) dialog(screen)).getDialog();
        SeekBar alpha = window.findViewById(R.id.sbAlpha);
        SeekBar size = window.findViewById(R.id.sbSize);
        assertEquals(5, alpha.getProgress());
        // The size bar counts from 50 dp, so 62 is progress 12 and progress 20 saves 70, while the
        // opacity bar shows tenths as they are.
        assertEquals(12, size.getProgress());
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(5, EasyTouchPrefs.getIconTouch(app));
        assertEquals(62, EasyTouchPrefs.getSizeIconTouch(app));
        // Each release saves and restarts the bubble, even when the value is unchanged.
        assertTrue(bubbleRestarted() && bubbleRestarted());

        alpha.setProgress(3);
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(3, EasyTouchPrefs.getIconTouch(app));
        assertTrue(bubbleRestarted());
        size.setProgress(20);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals(70, EasyTouchPrefs.getSizeIconTouch(app));
        assertTrue(bubbleRestarted());
    }

    @Test
    public void backgroundDialogSavesThePickedBackgroundAndCloses() {
        MainScreen screen = open();
        tapRow(screen, 3);
        android.app.Dialog window = ((DialogFragment) dialog(screen)).getDialog();
        assertEquals("Select background", ((TextView) window.findViewById(R.id.tvTitle)).getText());
        GridView grid = window.findViewById(R.id.grIcon);
        assertEquals(ActionLists.panelIcons.length, grid.getAdapter().getCount());
        // Picking a background saves its index and dismisses the dialog.
        grid.performItemClick(null, 2, 0);
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, EasyTouchPrefs.getBgMain(app));
        assertNull(dialog(screen));
    }

    @Test
    public void bubbleIconDialogSavesTheImageRestartsTheBubbleAndStaysOpen() {
        MainScreen screen = open();
        tapRow(screen, 4);
        DialogFragment icons = dialog(screen);
        GridView grid = icons.getDialog().findViewById(R.id.grIcon);
        assertEquals(ActionLists.circleIcons.length, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        assertEquals(1, EasyTouchPrefs.getIcon(app));
        assertTrue(bubbleRestarted());
        // Unlike the background dialog, the icon dialog stays open after a pick.
        assertTrue(icons.getDialog().isShowing());
    }

    @Test
    public void uninstallRemovesTheActiveDeviceAdminThenAsksToDeleteThePackage() {
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, MyAdminReceiver.class);
        shadowOf(policy).setActiveAdmin(admin);
        MainScreen screen = open();
        tapRow(screen, 5);
        // The active device admin is removed before ACTION_DELETE is sent for this package.
        assertFalse(policy.isAdminActive(admin));
        Intent delete = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.control.easytouch", delete.getDataString());
    }

    @Test
    public void shareOpensTheFacebookShareScreenElseTheWebSharer() throws Exception {
        // With checkActivities on, starting an intent that nothing resolves throws, so the screen
        // must pick a target that exists.
        shadowOf(app).checkActivities(true);
        handles(BROWSER, Intent.ACTION_VIEW, "https");
        MainScreen screen = open();
        tapRow(screen, 6);
        // With only a browser for https, share opens the web sharer with the https store link as
        // its u parameter.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + STORE.replace("http:", "https:"),
                shadowOf(screen).getNextStartedActivity().getDataString());

        handles(new ComponentName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler"),
                Intent.ACTION_SEND, "text/plain");
        tapRow(screen, 6);
        Intent share = shadowOf(screen).getNextStartedActivity();
        // Once the share app's composer handles text/plain sends, share targets that package with
        // the store link as its text.
        assertEquals("com.facebook.katana", share.getComponent().getPackageName());
        assertEquals(STORE.replace("http:", "https:"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageElseItsWebPage() throws Exception {
        shadowOf(app).checkActivities(true);
        handles(BROWSER, Intent.ACTION_VIEW, "http");
        MainScreen screen = open();
        tapRow(screen, 7);
        // With no market handler, rate opens the http store page; once a handler exists, it opens
        // the market URI.
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getDataString());
        handles(BROWSER, Intent.ACTION_VIEW, "market");
        tapRow(screen, 7);
        assertEquals("market://details?id=com.control.easytouch", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksForARatingUntilRatedThenNeedsASecondPressWithinTwoSeconds() throws Exception {
        MainScreen declined = open();
        declined.onBackPressed();
        // Declining the rating prompt finishes the screen and leaves the rated flag off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());
        assertFalse(EasyTouchPrefs.isRateApp(app));

        MainScreen rating = open();
        rating.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting saves the rated flag, opens the market page and finishes the screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rating.isFinishing());
        assertTrue(EasyTouchPrefs.isRateApp(app));
        assertEquals("market://details?id=com.control.easytouch", shadowOf(rating).getNextStartedActivity().getDataString());

        MainScreen rated = open();
        rated.onBackPressed();
        // Once the app is rated, back shows a toast instead of the prompt.
        assertEquals(app.getString(R.string.question_back), ShadowToast.getTextOfLatestToast());
        // Waiting past two seconds makes the next press count as a first press again, so only the
        // third, quick press finishes the screen.
        Thread.sleep(2100);
        rated.onBackPressed();
        assertFalse(rated.isFinishing());
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }
}
