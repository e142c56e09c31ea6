package task;

import android.content.Intent;

import com.code.bibleproject.activity.PermissionActivity;

import config.FloatWindowChecker;

// PermissionActivity's watch while the user is on the overlay settings page: once the permission
// is no longer as it was (held), it stops and brings the screen back, whose onResume shows it.
public final class PermissionRetryTask implements Runnable {
    public final int kind;
    public final PermissionActivity activity;
    public final boolean held;

    public PermissionRetryTask(int kind, PermissionActivity activity, boolean held) {
        this.kind = kind;
        this.activity = activity;
        this.held = held;
    }

    @Override
    public final void run() {
        if (FloatWindowChecker.hasPermission(activity) == held) {
            return;
        }
        activity.onExit();
        activity.startActivity(new Intent(activity, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
