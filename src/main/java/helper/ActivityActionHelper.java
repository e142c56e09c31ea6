package helper;

import android.app.Activity;

import app.action.ActionHandler;

// The main screen's action helper: the activity and the action it was built with.
public final class ActivityActionHelper {
    public final Activity activity;
    public final ActionHandler action;

    public ActivityActionHelper(Activity activity, ActionHandler action) {
        this.activity = activity;
        this.action = action;
    }
}
