package com.control.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator shown while the installed apps are read: a spinning progress bar.
 */
public class ProgressLoading extends ProgressBar {

    public ProgressLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
