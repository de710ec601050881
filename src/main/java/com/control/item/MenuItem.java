/*
 * Holds one menu entry's label, icon id and visible and selected flags, all set by the
 * constructor; only the selected flag can change afterwards, and visible has no getter.
 */
package com.control.item;

public class MenuItem {

    private String label;
    private int icon;

    private boolean visible;
    private boolean selected;
    public MenuItem(String label, int icon, boolean visible, boolean selected) {
        super();
        this.label = label;
        this.icon = icon;
        this.visible = visible;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }
}
