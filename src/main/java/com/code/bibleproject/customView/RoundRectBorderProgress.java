package com.code.bibleproject.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

// The quiz question's countdown bar (a horizontal progress bar in the layout).
public class RoundRectBorderProgress extends ProgressBar {
    public RoundRectBorderProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
