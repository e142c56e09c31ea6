package com.code.bibleproject.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// A list that takes the height of all its rows, to sit inside a scrolling page.
public class PlanListView extends ListView {
    public PlanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
