/*
 * Finishes a prayer widget once Glide has loaded its background image: the bitmap is scaled to a
 * square, given rounded borders, has the title and subtitle painted onto it, and is set as
 * main_bg_iv. The views then go either to every MNPrayerWidgetProvider widget or to the single
 * widget appWidgetId, chosen by useProvider. On a failed load the views are pushed unchanged.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.widget2.WidgetHelper;

import com.code.bibleproject.R;
import com.code.bibleproject.widget.provider.MNPrayerWidgetProvider;

public final class PrayerWidgetTarget extends CustomTarget {
    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final RemoteViews views;
    public final String title;
    public final String subtitle;
    public final int size;
    public final int appWidgetId;
    public final boolean useProvider;

    public PrayerWidgetTarget(Context context, int size, String title, String subtitle, RemoteViews remoteViews, boolean useProvider, AppWidgetManager appWidgetManager, int id) {
        super();
        this.context = context;
        this.size = size;
        this.title = title;
        this.subtitle = subtitle;
        this.views = remoteViews;
        this.useProvider = useProvider;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = id;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public final void onResourceReady(final Object o, final Transition transition) {
        final Bitmap finalBitmap = (Bitmap) o;
        final RemoteViews views = this.views;
        final Context context = this.context;
        // Scaling uses filtering (the true argument), and the border width is the border_width
        // dimension converted to whole pixels. Both calls run outside the try block, so an
        // exception from them is not caught below.
        final Bitmap roundedBitmap = WidgetHelper.createRoundedBitmap(Bitmap.createScaledBitmap(finalBitmap, this.size, this.size, true), context.getResources().getDimensionPixelOffset(R.dimen.border_width), this.size, this.size);
        try {
            // Draws the text onto roundedBitmap itself, so it must run before that bitmap is
            // handed to the views.
            WidgetHelper.drawTitleAndSubtitle(context, this.title, this.subtitle, roundedBitmap);
            views.setImageViewBitmap(R.id.main_bg_iv, roundedBitmap);
            final AppWidgetManager manager = this.appWidgetManager;
            if (this.useProvider) {
                final ComponentName componentName = new ComponentName(context, MNPrayerWidgetProvider.class);
                manager.updateAppWidget(componentName, views);
            }
            else {
                manager.updateAppWidget(this.appWidgetId, views);
            }
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
        // Without an image, the views passed to the constructor are still sent, so whatever was
        // set on them earlier reaches the widget.
        final RemoteViews views = this.views;
        final AppWidgetManager manager = this.appWidgetManager;
        if (this.useProvider) {
            final ComponentName componentName = new ComponentName(this.context, MNPrayerWidgetProvider.class);
            manager.updateAppWidget(componentName, views);
        }
        else {
            manager.updateAppWidget(this.appWidgetId, views);
        }
    }
}
