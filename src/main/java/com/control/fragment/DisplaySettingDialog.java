/*
 * Shows two seek bars for the bubble's alpha and size. onCreateView loads both values from
 * EasyTouchPrefs into the bars and into the package-private alpha and size fields. It then
 * attaches BubbleAlphaSeekListener and BubbleSizeSeekListener. These update the fields while
 * dragging, and when a drag ends they save the value and restart BubblesService through the shared
 * bubbleIntent.
 */
package com.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.control.bubble.BubblesService;
import com.control.easytouch.R;
import com.control.menu.EasyTouchPrefs;

public class DisplaySettingDialog extends DialogFragment {

    private SeekBar alphaBar, sizeBar;
    /**
     * Cached values read by the seek listeners. alpha stays in 0..10 and size in the stored range
     * 50..70.
     */
    int alpha, size;
    /**
     * Built once per view and used for both the stop and the start call, so both target the same
     * service.
     */
    Intent bubbleIntent;

    public static DisplaySettingDialog newInstance() {
        return new DisplaySettingDialog();
    }

    public DisplaySettingDialog() {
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

        View v = inflater.inflate(R.layout.fragment_dialog_display_setting, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        alphaBar = (SeekBar) v.findViewById(R.id.sbAlpha);
        sizeBar = (SeekBar) v.findViewById(R.id.sbSize);

        bubbleIntent = new Intent(getActivity(), BubblesService.class);
        bubbleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        alphaBar.setMax(10);
        // A stored alpha outside 0..10 is clamped by the bar, and alpha then takes the clamped
        // value.
        alphaBar.setProgress(EasyTouchPrefs.getIconTouch(getActivity()));
        // The listeners are attached after setProgress, so the cached values start from the bars.
        alpha = alphaBar.getProgress();
        alphaBar.setOnSeekBarChangeListener(new BubbleAlphaSeekListener(this));

        // the size bar covers 50..70, stored offset by 50
        sizeBar.setMax(20);
        // A stored size of 65 gives progress 15, and size reads back as 65. A stored 40 clamps to
        // progress 0, so size becomes 50.
        sizeBar.setProgress(EasyTouchPrefs.getSizeIconTouch(getActivity()) - 50);
        size = sizeBar.getProgress() + 50;
        sizeBar.setOnSeekBarChangeListener(new BubbleSizeSeekListener(this));

        return v;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // 95% of screen width: 1080 pixels gives 1026.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        params.width = width;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(params);
        super.onResume();

    }

}
