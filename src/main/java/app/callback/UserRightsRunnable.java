/*
 * Shows the outcome of a user-rights request on a UserRightsActivity. Mode 0 shows a success toast
 * and finishes the activity. Any other mode shows a failure toast and keeps the activity open.
 */
package app.callback;

import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.UserRightsActivity;

public final class UserRightsRunnable implements Runnable {

    public final int mode;
    public final UserRightsActivity activity;

    public UserRightsRunnable(UserRightsActivity userRightsActivity, int i) {
        this.mode = i;
        this.activity = userRightsActivity;
    }

    @Override
    public final void run() {
        UserRightsActivity userRightsActivity = this.activity;
        switch (this.mode) {
            case 0:
                Toast.makeText(userRightsActivity, userRightsActivity.getResources().getString(R.string.right_req_success), Toast.LENGTH_SHORT).show();
                userRightsActivity.finish();
                return;
            default:
                Toast.makeText(userRightsActivity, userRightsActivity.getResources().getString(R.string.right_req_failed), Toast.LENGTH_SHORT).show();
                // canSubmit is set back to true so the request can be sent again after a failure.
                userRightsActivity.canSubmit = true;
                return;
        }
    }
}
