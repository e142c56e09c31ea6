/*
 * Clips the image to a rounded outline whose corner radius is 8 dp converted to pixels.
 */
package com.code.bibleproject.customView;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

// An image with rounded corners (8dp).
public class RadiusImageView extends AppCompatImageView {
    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp to px, e.g. density 2 gives 16 px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is asked for, so the corners follow
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
