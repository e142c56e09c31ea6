package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.code.bibleproject.activity.MainActivity;

import app.fragment.HomeFragment;

/**
 * The Me tab's overlay permission poll, run once the permission is granted: the poll stops and
 * the app comes back to the main screen.
 */
public final class FloatWindowCallback implements Runnable {
    public final HomeFragment fragment;
    public final boolean held;
    public final Activity activity;
    public final int kind;

    public FloatWindowCallback(HomeFragment fragment, boolean held, Activity activity, int kind) {
        this.fragment = fragment;
        this.held = held;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (android.support.v4.media.session.AppGate.isAlive(activity)) {
            if (fragment.floatPermissionFuture != null) {
                fragment.floatPermissionFuture.cancel(true);
                fragment.floatPermissionFuture = null;
            }
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
