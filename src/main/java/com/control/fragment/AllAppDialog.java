/*
 * Shows a grid of apps in a dialog and hands the tapped app to the database helper for one
 * favourites slot. newInstance puts the slot number in the arguments and onCreate reads it back.
 * onCreateView starts an AppListLoader, whose callback AllAppLoadListener later builds the adapter
 * and fills the grid. AllAppItemClickListener reads adapter, panelStore and position straight from
 * the package-private fields.
 */
package com.control.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;

import com.control.adapter.AppListAdapter;
import com.control.customview.ProgressLoading;
import com.control.database.DatabaseHelper;
import com.control.easytouch.R;
import com.control.loader.AppListLoader;

public class AllAppDialog extends DialogFragment {

    /**
     * Package-private so AllAppLoadListener and AllAppItemClickListener can reach these fields.
     * adapter stays null until the loader's callback runs.
     */
    GridView appGrid;
    AppListAdapter adapter;
    DatabaseHelper panelStore;
    /**
     * One-based slot number from the caller. FavorItemClickListener passes the grid position plus
     * one.
     */
    int position;

    private ProgressLoading loadingView;

    /**
     * The slot goes in the arguments Bundle rather than a constructor parameter. When the system
     * recreates the fragment it uses the empty constructor, and the value is kept.
     */
    public static AllAppDialog newInstance(int position) {
        AllAppDialog frag = new AllAppDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        frag.setArguments(args);
        return frag;
    }

    public AllAppDialog() {
    }

    private void initViews(View v) {
        appGrid = (GridView) v.findViewById(R.id.grAllApp);
        loadingView = (ProgressLoading) v.findViewById(R.id.prLoading);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelStore = new DatabaseHelper(getActivity());
        position = getArguments().getInt("position");
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_all_app_layout, container, false);

        // A window feature must be requested before the dialog's content is set, so it is done
        // here rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViews(v);

        AppListLoader loader = new AppListLoader(getActivity(), loadingView, new AllAppLoadListener(this));
        // The grid has no adapter until AllAppLoadListener.onAppsLoaded runs.
        loader.execute();

        appGrid.setOnItemClickListener(new AllAppItemClickListener(this) );

        return v;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        LayoutParams params = getDialog().getWindow().getAttributes();

        // Width is 95% of the screen. On a 1080-pixel-wide display, 1080 × 0.95 gives 1026 pixels.
        // Height fills the parent.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        params.width = width;
        params.height = LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }
}
