/*
 * Completes a verse widget once Glide has loaded its background: the image is scaled to width by
 * height, rounded with the verse border width, and combined with the reference and verse text into
 * the bitmap shown in background_image_with_txt. The separate title and summary text views are
 * hidden, since the text now appears inside the image. Updates go to every
 * VerseShareWidgetProvider widget or only to appWidgetId, chosen by useProvider; a failed load
 * sends the views as they are.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.widget2.WidgetHelper;

import com.code.bibleproject.R;
import com.code.bibleproject.widget.provider.VerseShareWidgetProvider;

public final class VerseShareWidgetTarget extends CustomTarget {
    public final RemoteViews views;
    public final Context context;
    public final int width;
    public final int height;
    public final String reference;
    public final String verse;
    public final boolean useProvider;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;

    public VerseShareWidgetTarget(RemoteViews remoteViews, Context context, int width, int height, String reference, String verse, boolean useProvider, AppWidgetManager appWidgetManager, int id) {
        super();
        this.views = remoteViews;
        this.context = context;
        this.width = width;
        this.height = height;
        this.reference = reference;
        this.verse = verse;
        this.useProvider = useProvider;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = id;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public final void onResourceReady(final Object o, final Transition transition) {
        final Bitmap bitmap = (Bitmap) o;
        final int height = this.height;
        final int width = this.width;
        final Context context = this.context;
        final RemoteViews views = this.views;
        try {
            // The visibility changes are only recorded in the RemoteViews; if a later step throws,
            // the catch below skips the update and they never reach the widget.
            views.setViewVisibility(R.id.id_title, View.GONE);
            views.setViewVisibility(R.id.id_summary, View.GONE);
            final Bitmap roundedBitmap = WidgetHelper.createRoundedBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), context.getResources().getDimensionPixelOffset(R.dimen.verse_border_width), width, height);
            final String reference = this.reference;
            final String verse = this.verse;
            // The bitmap displayed is the one createTitledBitmap returns, built from roundedBitmap
            // and both strings.
            views.setImageViewBitmap(R.id.background_image_with_txt, WidgetHelper.createTitledBitmap(context, reference, verse, roundedBitmap));
            final AppWidgetManager manager = this.appWidgetManager;
            if (this.useProvider) {
                final ComponentName componentName = new ComponentName(context, VerseShareWidgetProvider.class);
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
        // On failure the title and summary views keep whatever visibility they already had in the
        // views, because the hiding above only happens on success.
        final RemoteViews views = this.views;
        final AppWidgetManager manager = this.appWidgetManager;
        if (this.useProvider) {
            final ComponentName componentName = new ComponentName(this.context, VerseShareWidgetProvider.class);
            manager.updateAppWidget(componentName, views);
        }
        else {
            manager.updateAppWidget(this.appWidgetId, views);
        }
    }
}
