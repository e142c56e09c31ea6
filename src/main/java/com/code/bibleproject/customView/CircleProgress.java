/*
 * Redraws the whole ring on each onDraw from the view's size: a full track circle, then an arc for
 * the progress, then the text. Both setters store their value and invalidate.
 */
package com.code.bibleproject.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A ring filled to the progress (0 to 100), with an optional text in the middle.
public class CircleProgress extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int progress;
    public String circleText = "";

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCircleText(String text) {
        circleText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A tenth of the width, with bounds inset by half of it so the stroke stays inside the
        // view; width 200 gives stroke 20 and bounds 10 to 190.
        float stroke = getWidth() / 10f;
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE0DCD2);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(0xFF3B6EA8);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 3f);
        // Text is a third of the height, its baseline a ninth of the height below centre, in the
        // progress colour set just before.
        canvas.drawText(circleText, getWidth() / 2f, getHeight() / 2f + getHeight() / 9f, paint);
    }
}
