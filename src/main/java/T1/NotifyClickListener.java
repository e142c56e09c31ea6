package T1;

import android.view.View;

import com.code.bibleproject.activity.NotificationActivity;

// Taps on NotificationActivity's page: the close views (kinds 1, 3 and 6) close it, the others
// open the page's screen first.
public final class NotifyClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final int kind;

    public NotifyClickListener(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 1 && kind != 3 && kind != 6) {
            activity.startActivity(activity.intent);
        }
        activity.finish();
    }
}
