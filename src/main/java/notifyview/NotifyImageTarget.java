package notifyview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.code.bibleproject.R;

// Puts a reminder's loaded background into its picture slot and posts it; without the picture it
// posts with the default image already set. Kind 0 devotion, 1 verse, 2 plan, 3 prayer.
public final class NotifyImageTarget extends CustomTarget<Bitmap> {
    static final int[] ids = {10003, 10008, 10005, 10002};
    public final int kind;
    public final Context context;
    public final RemoteViews views;

    public NotifyImageTarget(int kind, Context context, RemoteViews views) {
        this.kind = kind;
        this.context = context;
        this.views = views;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        views.setImageViewBitmap(R.id.riv_icon, bitmap);
        RemoteNotifyHelper.postNotification(ids[kind], context, views);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        RemoteNotifyHelper.postNotification(ids[kind], context, views);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
