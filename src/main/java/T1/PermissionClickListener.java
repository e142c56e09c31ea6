/*
 * Routes taps on the permission page by kind: 0 hands off to the activity's permissionHelper.
 */
package T1;

import android.view.View;

import com.code.bibleproject.activity.NotifyPermissionActivity;

// NotifyPermissionActivity's buttons: 0 asks for the permission, 1 (later) closes the page.
public final class PermissionClickListener implements View.OnClickListener {
    public final NotifyPermissionActivity activity;
    public final int kind;

    public PermissionClickListener(NotifyPermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 closes the page, not only 1.
        if (kind == 0) {
            activity.permissionHelper.request();
        } else {
            activity.finish();
        }
    }
}
