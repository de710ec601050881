/*
 * Shows the rows of the setting_panel table in a grid. onCreate opens the DatabaseHelper and reads
 * the rows, and onCreateView binds them with PanelListAdapter and SettingPanelItemClickListener.
 * The click listener opens AllPanelDialog. When that dialog reports result code 1,
 * onActivityResult reads setting_panel again and rebinds the grid.
 */
package com.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.control.adapter.PanelListAdapter;
import com.control.database.DatabaseHelper;
import com.control.easytouch.R;

import java.util.ArrayList;

public class SettingPanelFragment extends Fragment {

    private GridView grid;
    private DatabaseHelper panelStore;
    private ArrayList panels;
    private PanelListAdapter adapter;

    /**
     * Passed to AllPanelDialog as its target request code. It is public so
     * SettingPanelItemClickListener can read it.
     */
    public int requestCode = 1;

    public static SettingPanelFragment newInstance() {
        return new SettingPanelFragment();
    }

    private void initViews(View v) {
        grid = (GridView) v.findViewById(R.id.grSetting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            panels = panelStore.getItemsFromTable("setting_panel");
            adapter = new PanelListAdapter(getActivity(), panels);
            grid.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelStore = new DatabaseHelper(getActivity());

        // Rows are read before the view exists so onCreateView can bind them straight away.
        panels = panelStore.getItemsFromTable("setting_panel");
        Log.e("easytouch", "" + panels.size());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_panel, container, false);
        initViews(v);

        // Binds the rows from onCreate, so they are not read again when only the view is
        // recreated.
        adapter = new PanelListAdapter(getActivity(), panels);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new SettingPanelItemClickListener(this));

        return v;
    }

}
