/*
 * Shows the favourite panels from the database in a grid. onCreate opens the DatabaseHelper and
 * loads the list, and onCreateView binds it with GroupListAdapter and FavorItemClickListener.
 * onActivityResult reloads the list when AllAppDialog reports result code 1 after changing a slot.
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

import com.control.adapter.GroupListAdapter;
import com.control.database.DatabaseHelper;
import com.control.easytouch.R;

import java.util.ArrayList;

public class FavorPanelFragment extends Fragment {

    private GridView grid;
    private DatabaseHelper panelStore;
    private ArrayList favorites;
    private GroupListAdapter adapter;

    /**
     * Passed to AllAppDialog as its target request code. It is public so FavorItemClickListener
     * can read it.
     */
    public int requestCode = 1;

    public static FavorPanelFragment newInstance() {
        return new FavorPanelFragment();
    }

    private void initViews(View v) {
        grid = (GridView) v.findViewById(R.id.grFavor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            favorites = panelStore.getFavorPanels();
            adapter = new GroupListAdapter(getActivity(), favorites);
            grid.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelStore = new DatabaseHelper(getActivity());

        favorites = panelStore.getFavorPanels();
        // Logs the number of favourites read.
        Log.e("favor", "" + favorites.size());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favor_panel_layout, container, false);
        initViews(v);

        // Binds the list loaded in onCreate, so it is not read again when only the view is
        // recreated.
        adapter = new GroupListAdapter(getActivity(), favorites);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new FavorItemClickListener(this) );

        return v;
    }

}
