/*
 * Shows the icons in ActionLists.panelIcons as a grid under the title "Select background". A tap
 * goes to BackgroundItemClickListener, which saves the tapped position and closes the dialog. The
 * layout is shared with BubbleIconDialog. On resume the dialog takes 95% of the screen width.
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
import android.widget.TextView;

import com.control.adapter.IconGridAdapter;
import com.control.easytouch.R;
import com.control.menu.ActionLists;

public class BackgroundDialog extends DialogFragment {

    private GridView grid;
    private TextView title;
    private IconGridAdapter adapter;

    public static BackgroundDialog newInstance() {
        return new BackgroundDialog();
    }

    public BackgroundDialog() {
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
        title = (TextView) v.findViewById(R.id.tvTitle);

        // BubbleIconDialog uses the same layout but leaves this title unset.
        title.setText("Select background");

        // Grid positions follow the order of panelIcons, so a saved position is an index into that
        // array.
        adapter = new IconGridAdapter(getActivity(), ActionLists.panelIcons);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new BackgroundItemClickListener(this) );

        return v;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        LayoutParams params = getDialog().getWindow().getAttributes();

        // 95% of screen width: a 1440-pixel screen gives 1368 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        params.width = width;
        params.height = LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();

    }

}
