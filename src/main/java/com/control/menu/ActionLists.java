package com.control.menu;

import android.content.Context;

import com.control.easytouch.R;
import com.control.item.AppEntry;
import com.control.item.MenuItem;
import com.control.item.PanelItem;

import java.util.ArrayList;

/**
 * The defaults: the tile catalogue, the first tiles of the main and setting panels, the first
 * favourites, the main screen's rows, and the images that the saved indexes point into.
 */
public class ActionLists {

    /**
     * Panel backgrounds; the saved bg_main is an index into this array.
     */
    public static int[] panelIcons = {R.drawable.bg_panel_blue, R.drawable.bg_panel_pink,
            R.drawable.bg_panel_green, R.drawable.bg_panel_yellow};

    /**
     * Bubble images; the saved icon is an index into this array.
     */
    public static int[] circleIcons = {R.drawable.bubble_blue, R.drawable.bubble_red,
            R.drawable.bubble_green, R.drawable.bubble_black};

    /**
     * Every tile a user can place, one per action of MainTouch, with "exit" last.
     */
    public static ArrayList getActionItems() {
        ArrayList items = new ArrayList();
        items.add(new PanelItem("Settings", R.drawable.icon_easytouch_white, "normal", "easytouch"));
        items.add(new PanelItem("Favorites", R.drawable.icon_favor_white, "normal", "favor"));
        items.add(new PanelItem("Home", R.drawable.icon_home_white, "normal", "home"));
        items.add(new PanelItem("Back", R.drawable.icon_back_white, "normal", "back"));
        items.add(new PanelItem("Recent", R.drawable.icon_recent_white, "normal", "recent"));
        items.add(new PanelItem("Notification", R.drawable.icon_notification_white, "normal", "notification"));
        items.add(new PanelItem("Lock", R.drawable.icon_lock_white, "normal", "lock"));
        items.add(new PanelItem("Apps", R.drawable.icon_apps_white, "normal", "apps"));
        items.add(new PanelItem("Wifi", R.drawable.icon_signal_wifi_on_white, "wifi", "wifi"));
        items.add(new PanelItem("Bluetooth", R.drawable.icon_bluetooth_white, "bluetooth", "bluetooth"));
        items.add(new PanelItem("Location", R.drawable.icon_location_on_white, "location", "location"));
        items.add(new PanelItem("Airplane", R.drawable.icon_airplanemode_on_white, "airplane", "airplane"));
        items.add(new PanelItem("Rotate", R.drawable.icon_screen_rotation_white, "rotate_screen", "rotate_screen"));
        items.add(new PanelItem("Normal", R.drawable.icon_sound_white, "sound_mode", "sound_mode"));
        items.add(new PanelItem("Flashlight", R.drawable.icon_flash_off_grey, "normal", "flashlight"));
        items.add(new PanelItem("Brightness", R.drawable.icon_brightness_white, "normal", "brightness"));
        items.add(new PanelItem("Sound", R.drawable.icon_equalizer_white, "normal", "sound"));
        items.add(new PanelItem("Volume up", R.drawable.icon_volume_up_white, "normal", "volume_up"));
        items.add(new PanelItem("Volume down", R.drawable.icon_volume_down_white, "normal", "volume down"));
        items.add(new PanelItem("Clean", R.drawable.icon_clean_white, "normal", "clean"));
        items.add(new PanelItem("Exit", R.drawable.icon_back_new, "normal", "exit"));
        return items;
    }

    /**
     * The main panel's first tiles, a 3x3 grid.
     */
    public static ArrayList getLockItems() {
        return pick("notification", "recent", "lock", "favor", "home", "easytouch", "apps", "back", "clean");
    }

    /**
     * The setting panel's first tiles, a 3x3 grid with "exit" in the middle cell.
     */
    public static ArrayList getToggleItems() {
        return pick("wifi", "bluetooth", "rotate_screen", "sound_mode", "exit", "flashlight", "airplane",
                "brightness", "sound");
    }

    /**
     * The first favourites: empty slots around "exit" in the middle cell.
     */
    public static ArrayList getSimpleItems() {
        ArrayList items = new ArrayList();
        for (int i = 0; i < 9; i++) {
            items.add(i == 4 ? new AppEntry("Exit", "exit", null) : new AppEntry("None", "none", null));
        }
        return items;
    }

    /**
     * The main screen's rows, in the order its ItemClickListener handles them.
     */
    public static ArrayList getSettingItems(Context context) {
        ArrayList items = new ArrayList();
        items.add(new MenuItem(context.getString(R.string.floating_bubble), R.drawable.bubble_blue, true, false));
        items.add(new MenuItem(context.getString(R.string.panel_setting), R.drawable.icon_easytouch_white, true, false));
        items.add(new MenuItem(context.getString(R.string.display_setting), R.drawable.icon_brightness_white, true, false));
        items.add(new MenuItem(context.getString(R.string.panel_background), R.drawable.icon_apps_white, true, false));
        items.add(new MenuItem(context.getString(R.string.bubble_icon), R.drawable.icon_favor_white, true, false));
        items.add(new MenuItem(context.getString(R.string.uninstall), R.drawable.icon_lock_white, true, false));
        items.add(new MenuItem(context.getString(R.string.share), R.drawable.icon_recent_white, true, false));
        items.add(new MenuItem(context.getString(R.string.rate), R.drawable.icon_flash_on_white, true, false));
        return items;
    }

    private static ArrayList pick(String... actions) {
        ArrayList catalogue = getActionItems();
        ArrayList items = new ArrayList();
        for (String action : actions) {
            for (Object item : catalogue) {
                if (((PanelItem) item).getAction().equals(action)) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
