package app.callback;

import android.content.Intent;

import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.NotifyPermissionActivity;

import presentation.PresenterHolder;

/**
 * A startup popup of the main screen, posted from a worker: kind 1 asks for the notification
 * permission. Kinds 0 (daily reward) and 2 (quiz prompt) have no popup of their own yet.
 */
public final class MainPopupCallback implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public PresenterHolder content;

    public MainPopupCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, NotifyPermissionActivity.class)));
        }
    }
}
