/*
 * One listener class serves several buttons, told apart by the kind fixed when it is built.
 */
package base;

import android.view.View;

import com.code.bibleproject.activity.ResultPageActivity;

import config.ConfigProvider;
import config.FloatWindowChecker;

// The result page's buttons: 0 back, 1 the permission card (notifications, else the overlay), 2 the chat overlay card.
public final class ResultPageClickListener implements View.OnClickListener {
    public final ResultPageActivity activity;
    public final int kind;

    public ResultPageClickListener(ResultPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else if (kind == 1 && ConfigProvider.isNotificationPending(activity)) {
            activity.pageTracker.request();
        } else {
            // Reached by kind 2, by any kind other than 0 or 1, and by kind 1 once no notification
            // request is pending.
            FloatWindowChecker.requestPermission(true, activity);
        }
    }
}
