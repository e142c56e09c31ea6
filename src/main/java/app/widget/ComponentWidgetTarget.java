/*
 * Receives an image loaded by Glide, crops it into a rounded square and places it in one of two
 * image views of a RemoteViews, then pushes those views to every widget of the provider named by
 * widgetName. The kind field picks the view: 0 targets iv_img_0 and any other value targets
 * iv_img_1. When loading fails, the bundled empty_image drawable is cropped the same way and shown
 * instead, so the slot still gets a picture. Clearing the load changes nothing on screen.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.widget2.WidgetHelper;

import com.code.bibleproject.R;

public final class ComponentWidgetTarget extends CustomTarget {
    // Selects which image view receives the bitmap.
    public final int kind;
    public final RemoteViews views;
    /**
     * Edge length in pixels, passed as both the width and the height of the crop, so the crop is
     * square.
     */
    public final int size;
    public final int cornerRadius;
    public final Context context;
    /**
     * Provider component; updating by name replaces the views of all placed widgets of that
     * provider, not just one.
     */
    public final ComponentName widgetName;

    public ComponentWidgetTarget(RemoteViews remoteViews, int size, int cornerRadius, Context context, ComponentName name, int kind) {
        super();
        this.kind = kind;
        this.views = remoteViews;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.context = context;
        this.widgetName = name;
    }

    private final void hidePlaceholder(final Drawable drawable) {
    }

    private final void showPlaceholder(final Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
        final int kind = this.kind;
    }

    @Override
    public final void onResourceReady(final Object o, final Transition transition) {
        // The loaded object is cast straight to Bitmap, so the Glide request must be built to
        // produce bitmaps. The default case is listed first, but kind 0 still matches its own
        // case.
        switch (this.kind) {

            default: {
                final Bitmap cropToRoundedBitmap = WidgetHelper.cropToRoundedBitmap((Bitmap) o, this.size, this.size, this.cornerRadius);
                final RemoteViews views = this.views;
                views.setImageViewBitmap(R.id.iv_img_1, cropToRoundedBitmap);
                final AppWidgetManager instance = AppWidgetManager.getInstance(this.context);
                final ComponentName name = this.widgetName;
                // Setting the bitmap only changes the local RemoteViews; nothing reaches the home
                // screen until this update is sent.
                instance.updateAppWidget(name, views);
                return;
            }
            case 0: {
                final Bitmap cropToRoundedBitmap2 = WidgetHelper.cropToRoundedBitmap((Bitmap)o, this.size, this.size, this.cornerRadius);
                final RemoteViews views2 = this.views;
                views2.setImageViewBitmap(R.id.iv_img_0, cropToRoundedBitmap2);
                final AppWidgetManager instance2 = AppWidgetManager.getInstance(this.context);
                final ComponentName name2 = this.widgetName;
                instance2.updateAppWidget(name2, views2);
                return;
            }
        }
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
        switch (this.kind) {

            default: {
                final RemoteViews views = this.views;
                final Context context = this.context;
                // Decodes the fallback drawable from resources on each failure and crops it with
                // the same size and radius as a real image, so both look alike in the widget.
                final Bitmap cropToRoundedBitmap = WidgetHelper.cropToRoundedBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_image), this.size, this.size, this.cornerRadius);
                views.setImageViewBitmap(R.id.iv_img_1, cropToRoundedBitmap);
                final AppWidgetManager instance = AppWidgetManager.getInstance(context);
                final ComponentName name = this.widgetName;
                instance.updateAppWidget(name, views);
                return;
            }
            case 0: {
                final RemoteViews views2 = this.views;
                final Context context = this.context;
                final Bitmap cropToRoundedBitmap2 = WidgetHelper.cropToRoundedBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_image), this.size, this.size, this.cornerRadius);
                views2.setImageViewBitmap(R.id.iv_img_0, cropToRoundedBitmap2);
                final AppWidgetManager instance2 = AppWidgetManager.getInstance(context);
                final ComponentName name2 = this.widgetName;
                instance2.updateAppWidget(name2, views2);
                return;
            }
        }
    }
}
