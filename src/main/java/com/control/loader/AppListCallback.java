package com.control.loader;

import java.util.ArrayList;

/**
 * Receives the installed apps, a list of AppEntry, once AppListLoader has read them.
 */
public interface AppListCallback {
    void onAppsLoaded(ArrayList items);
}
