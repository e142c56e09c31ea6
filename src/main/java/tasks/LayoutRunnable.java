package tasks;

import android.view.View;

import com.code.bibleproject.activity.ShareCardActivity;

import config.ConfigProvider;

// Once the share card is laid out it is scaled down to fit the screen when taller.
public final class LayoutRunnable implements Runnable {
    public final ShareCardActivity activity;
    public final int kind;

    public LayoutRunnable(ShareCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View card = activity.cardContainer;
        int height = card.getHeight();
        int screenHeight = ConfigProvider.screenHeight(activity);
        if (height > screenHeight) {
            card.setScaleX(screenHeight / (float) height);
            card.setScaleY(screenHeight / (float) height);
        }
    }
}
