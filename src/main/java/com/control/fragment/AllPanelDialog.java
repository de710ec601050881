/*
 * Shows every row of the all_panel table in a grid so one can be put into a slot of another panel.
 * newInstance packs the slot number and a flag into the arguments. onCreate reads them and loads
 * the rows, then onCreateView binds the rows. AllPanelItemClickListener uses the package-private
 * adapter, panelStore, position and checked fields to write the choice. The flag picks the table:
 * true writes main_panel, false writes setting_panel.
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

import com.control.adapter.AllPanelAdapter;
import com.control.database.DatabaseHelper;
import com.control.easytouch.R;

import java.util.ArrayList;

public class AllPanelDialog extends DialogFragment {

    private GridView panelGrid;
    /**
     * Package-private so AllPanelItemClickListener can read them.
     */
    AllPanelAdapter adapter;
    DatabaseHelper panelStore;
    private ArrayList panels;
    /**
     * One-based slot, from the grid position plus one in the calling listener.
     */
    int position;
    /**
     * True when opened from MainPanelItemClickListener and false from
     * SettingPanelItemClickListener.
     */
    boolean checked;

    public static AllPanelDialog newInstance(int position, boolean checked) {
        AllPanelDialog frag = new AllPanelDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Stored under the key "check", so onCreate must read that same key.
        args.putBoolean("check", checked);
        frag.setArguments(args);

        return frag;
    }

    public AllPanelDialog() {
    }

    private void initViews(View v) {
        panelGrid = (GridView) v.findViewById(R.id.grAllPanel);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelStore = new DatabaseHelper(getActivity());

        // Rows are read once, before the view exists, so onCreateView can bind them at once. They
        // are not read again if the view is recreated.
        panels = panelStore.getItemsFromTable("all_panel");
        position = getArguments().getInt("position");
        checked = getArguments().getBoolean("check");
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_all_panel_layout, container, false);

        // Must come before the dialog's content is set, so it is requested while the view is
        // built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViews(v);

        adapter = new AllPanelAdapter(getActivity(), panels);
        panelGrid.setAdapter(adapter);
        panelGrid.setOnItemClickListener(new AllPanelItemClickListener(this) );

        return v;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        LayoutParams params = getDialog().getWindow().getAttributes();
        // Takes 95% of screen width: 720 pixels gives 684. Unlike AllAppDialog, the height wraps
        // the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        params.width = width;
        params.height = LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();

    }

}
