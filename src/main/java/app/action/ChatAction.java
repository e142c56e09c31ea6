package app.action;

import android.app.Activity;

import com.code.bibleproject.activity.QuitActivity;

import app.callback.DispatchRunnable2;

/**
 * A callback by kind: 15 the quit page's notification permission came through, 16 a purchase
 * from the VIP page finished, 24 the replay dialog's delayed view is up.
 */
public final class ChatAction implements Runnable, notifications.NotificationPromptListener {
    public final Object target;
    public final int kind;

    public ChatAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void invoke() {
        switch (kind) {
            case 15:
                QuitActivity quitActivity = (QuitActivity) target;
                // The same as granting from the quit page directly: reminders on, app to the back.
                android.support.v4.media.session.a_2.r(quitActivity, true);
                quitActivity.moveTaskToBack(true);
                quitActivity.finish();
                return;
            case 16:
                ((Activity) target).finish();
                return;
            default:
                // The replay dialog goes on with its coin step (mode 17 of the holder's runnable).
                new DispatchRunnable2(((DispatchRunnable2) target).target, 17).run();
        }
    }

    public final void onGranted() {
        invoke();
    }

    @Override
    public final void run() {
        invoke();
    }
}
