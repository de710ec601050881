/*
 * Runs as one AsyncTask: the loading view is shown on the main thread, the package manager is
 * queried for launcher activities off it, and the sorted list goes back to the main thread, where
 * the view is hidden and the callback receives the list. The context, view and callback are held
 * from construction until the task ends.
 */
package com.control.loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import com.control.customview.ProgressLoading;
import com.control.item.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads the apps a launcher can open in the background, in label order, while the loading view
 * shows; then hides it and hands the list to the callback.
 */
public class AppListLoader extends AsyncTask<Void, Void, ArrayList> {

    private Context context;
    private ProgressLoading loadingView;
    private AppListCallback callback;

    public AppListLoader(Context context, ProgressLoading loadingView, AppListCallback callback) {
        this.context = context;
        this.loadingView = loadingView;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
        // One entry per launcher activity, so an app with two launcher activities appears twice.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            apps.add(new AppEntry(info.loadLabel(pm).toString(), info.activityInfo.packageName,
                    info.loadIcon(pm)));
        }
        // Case-insensitive label order, so "alpha" sorts before "Zeta".
        Collections.sort(apps, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList apps) {
        loadingView.setVisibility(View.GONE);
        callback.onAppsLoaded(apps);
    }
}
