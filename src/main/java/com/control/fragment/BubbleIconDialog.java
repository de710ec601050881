/*
 * Shows ActionLists.circleIcons in a grid. BubbleIconItemClickListener saves the tapped index and
 * restarts BubblesService. The click does not close the dialog. Unlike BackgroundDialog, the
 * shared layout's title is left unset.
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

import com.control.adapter.IconGridAdapter;
import com.control.easytouch.R;
import com.control.menu.ActionLists;

public class BubbleIconDialog extends DialogFragment {

    private GridView grid;
    private IconGridAdapter adapter;

    public static BubbleIconDialog newInstance() {
        return new BubbleIconDialog();
    }

    public BubbleIconDialog() {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_icon_layout, container, false);

        // Must come before the dialog's content is set, so it is requested while the view is
        // built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        grid = (GridView) v.findViewById(R.id.grIcon);
        // Grid positions follow the order of circleIcons, so a saved index refers into that array.
        adapter = new IconGridAdapter(getActivity(), ActionLists.circleIcons);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new BubbleIconItemClickListener(this));

        return v;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        LayoutParams params = getDialog().getWindow().getAttributes();

        // 95% of screen width: 800 pixels gives 760.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        params.width = width;
        params.height = LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();

    }

}
