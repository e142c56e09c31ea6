/*
 * Runs deferred work for TodayFragment, with the action number picking the job. Action 0 registers
 * a scroll-change listener on the fragment's scroll view. Any other action first asks
 * AppGate.isAlive about the fragment's activity. If that check passes, it logs an analytics event,
 * cancels and clears the fragment's pending task, and starts MainActivity.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsLogger;
import app.callback.ScrollVisibilityListener;

import com.code.bibleproject.activity.MainActivity;

import java.util.concurrent.Future;

public final class HomeSetupRunnable implements Runnable {
    public final int action;
    public final TodayFragment owner;

    public HomeSetupRunnable(TodayFragment payloadCallback, int action) {
        this.action = action;
        this.owner = payloadCallback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A new listener is added on every run of action 0, and nothing here removes one,
                // so two runs register two listeners.
                this.owner.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this, 4));
                return;
            default:
                TodayFragment payloadCallback = this.owner;
                // When the activity check fails, nothing is logged, cancelled or started.
                if (android.support.v4.media.session.AppGate.isAlive(payloadCallback.getActivity())) {
                    Bundle bundle = com.google.android.gms.internal.ads.d_2.d("pos", "TD_A_O_P_G");
                    AnalyticsLogger.logEvent(payloadCallback.context, "WPG", bundle);
                    // Cancelled with mayInterruptIfRunning true and then set to null, so a later
                    // run finds no task and skips the cancel.
                    Future future = payloadCallback.pendingTask;
                    if (future != null) {
                        future.cancel(true);
                        payloadCallback.pendingTask = null;
                    }
                    payloadCallback.startActivity(new Intent(payloadCallback.context, MainActivity.class));
                    return;
                }
                return;
        }
    }
}
