package com.control.item;

import android.graphics.drawable.Drawable;

/**
 * An app slot. The package name "none" is an empty slot and "exit" goes back to the main panel;
 * the icon is only held for apps read from the phone.
 */
public class AppEntry {

    private String name;
    private String packageName;
    private Drawable icon;

    public AppEntry(String name, String packageName, Drawable icon) {
        super();
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
