/*
 * Keeps a list of y positions and draws a horizontal line at each after the text, from the left
 * padding to the width minus the right padding. The two static helpers replace the list or the
 * style and invalidate, so the next draw uses them.
 */
package com.code.bibleproject.bible.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A TextView that draws a line across its text at each given height (px from its top).
 */
public class UnderlineTextView extends AppCompatTextView {
    public List<Float> underlines;
    public UnderLineOptions options = new UnderLineOptions();
    /**
     * Reused across draws; colour and width are reset from options on each onDraw.
     */
    public final Paint paint = new Paint();

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void applyUnderlines(UnderlineTextView view, List<Float> underlines) {
        view.underlines = underlines;
        view.invalidate();
    }

    public static void applyOptions(UnderlineTextView view, UnderLineOptions options) {
        view.options = options;
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no list or no options only the text is drawn.
        if (underlines == null || options == null) {
            return;
        }
        paint.setColor(options.color);
        paint.setStrokeWidth(options.thickness);
        for (Float y : underlines) {
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        }
    }
}
