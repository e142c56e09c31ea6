/*
 * Labels the ring with its own percentage, e.g. progress 40 shows "40%".
 */
package com.code.bibleproject.customView;

import android.content.Context;
import android.util.AttributeSet;

// The plan page's progress ring, showing the percentage.
public class CircleProgressBar extends CircleProgress {
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setProgress(int progress) {
        // Text is set before super.setProgress, so its single invalidate redraws both.
        circleText = progress + "%";
        super.setProgress(progress);
    }
}
