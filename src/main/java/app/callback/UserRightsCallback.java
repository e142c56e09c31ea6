/*
 * Relays the result of a user-rights request to the activity's UI thread: failure runs
 * UserRightsRunnable mode 1 and success runs mode 0, with the success string ignored.
 * runOnUiThread runs the step at once when already on the UI thread and posts it otherwise.
 */
package app.callback;

import com.code.bibleproject.activity.UserRightsActivity;

import app.listener.OnFailListener;
import app.listener.OnSuccessListener;

public final class UserRightsCallback implements OnFailListener, OnSuccessListener {

    public final UserRightsActivity activity;

    public UserRightsCallback(UserRightsActivity userRightsActivity) {
        this.activity = userRightsActivity;
    }

    @Override
    public void onFail() {
        UserRightsActivity userRightsActivity = this.activity;
        userRightsActivity.runOnUiThread(new UserRightsRunnable(userRightsActivity, 1));
    }

    @Override
    public void onSuccess(String str) {
        UserRightsActivity userRightsActivity = this.activity;
        userRightsActivity.runOnUiThread(new UserRightsRunnable(userRightsActivity, 0));
    }
}
