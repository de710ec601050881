package com.control.item;

/**
 * A panel tile: the label under it, its drawable, the live state it shows (see
 * SystemSettingsAdapter; "none" is an empty cell) and the action key MainTouch dispatches on.
 */
public class PanelItem {

    private String name;
    private int iconRes;
    private String type;
    private String action;

    public PanelItem(String name, int iconRes, String type, String action) {
        super();
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
