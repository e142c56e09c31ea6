package app.action;

import android.app.Activity;

import com.code.bibleproject.activity.QuitActivity;

import app.callback.DispatchRunnable2;
import app.dialog.DialogHolder;

import presentation.Presenter;
import presentation.PresenterHolder;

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
                android.support.v4.media.session.AppGate.setDailyNotifyOn(quitActivity, true);
                quitActivity.moveTaskToBack(true);
                quitActivity.finish();
                return;
            case 16:
                ((Activity) target).finish();
                return;
            default:
                // The replay dialog's delayed view is up (DispatchRunnable2 16, whose target is the
                // mode 17 runnable): prepare the dialog unless ready, as DelegateHolder 16 does.
                Presenter presenter = ((PresenterHolder) ((DialogHolder) ((DispatchRunnable2) ((DispatchRunnable2) target).target).target).owner).presenter;
                if (!presenter.ready) {
                    presenter.prepare();
                }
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
