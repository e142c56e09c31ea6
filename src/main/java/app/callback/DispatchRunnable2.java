/*
 * Runnable that performs one of many unrelated deferred actions, picked by the mode fixed at
 * construction, on a target Object that each case casts to the type it expects. A mode paired with
 * a target of another type fails with ClassCastException. Cases cover view updates, ad SDK setup,
 * billing timeouts, service binding, reference cleanup and dialog reward steps. Several modes
 * chain: a running instance builds a new DispatchRunnable2 with itself as target and schedules it,
 * so the next mode reaches the original object through target.target, as with 15 to 14, 17 to 16
 * and 25 to 24. Mode 23 blocks its thread until interrupted.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.StoryActivity;
import com.code.bibleproject.app.MainApplication;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.ads.MobileAds;
import com.mbridge.msdk.nativex.view.RollingBCView;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.TimeUnit;

import app.action.ChatAction;
import app.actionbar.ToolbarMenuHost;
import app.animation.PageAnimator;
import app.cache.ResourceTracker;
import app.delay.DelayedShow;
import app.delay.RewardDisplay;
import app.dialog.DialogHolder;
import app.drawable.StateDrawable;
import app.errors.ErrorDetails;
import app.fragment.PlayDownloadCallback;
import app.fragment.ReplayDownloadCallback;
import app.ignite.IgniteServiceConnection;
import app.ignite.log.IgniteLog;
import app.ignite.report.ErrorCategory;
import app.ignite.report.ErrorCode;
import app.ignite.report.ErrorReporter;
import app.init.AdsInitListener;
import app.init.SdkInitializer;
import app.logging.AdEventLogger;
import app.reference.TrackedReference;
import app.reminder.ReminderHelper;
import app.replay.ReplayButtonHandler;
import app.versioning.DelegateHolder;
import app.request.AdRetry;
import audio.SoundPlayer;
import billing.BillingConnection;
import billing.BillingResponses;
import app.source.CallbackSource;
import app.sync.SyncRunner;
import config.ConfigProvider;
import app.view.StateListView;
import presentation.Presenter;
import presentation.PresenterHolder;
import app.widget.StateController;

public final class DispatchRunnable2 implements Runnable {

    public final int mode;
    public final Object target;

    /**
     * Always builds a mode 10 runnable whose target is the billing connection; that is the only
     * argument kept.
     */
    public DispatchRunnable2(CallbackSource callbackSource, AdEventLogger adEventLogger, BillingConnection adRequest2) {
        this.mode = 10;
        this.target = adRequest2;
    }

    public DispatchRunnable2(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    /**
     * Binds to the remote service class by name inside the connection's target package. It holds
     * the connection's lock for the whole attempt, so concurrent binds on the same connection run
     * one at a time. When the connection has no context, nothing happens.
     */
    private void bindIgniteService() {
        synchronized (((IgniteServiceConnection) target).lock) {
            Intent intent = new Intent();
            intent.setClassName(((IgniteServiceConnection) target).targetPackage, "com.digitalturbine.ignite.cl.IgniteRemoteService");
            IgniteServiceConnection connection = (IgniteServiceConnection) target;
            Context context = connection.context;
            if (context != null) {
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                    // running; the connection object receives the bind callbacks.
                    context.bindService(intent, connection, 1);
                } catch (Throwable th) {
                    Object[] args = {th};
                    // Logging is skipped when no logger is installed, but the error handling below
                    // still runs.
                    com.fyber.inneractive.sdk.ignite.k_2 logger = IgniteLog.instance.logger;
                    if (logger != null) {
                        logger.e("Failed to bind IgniteRemoteService", args);
                    }
                    String message = th.getMessage();
                    // A failure whose message contains "Too many bind requests" is only logged.
                    // Every other failure, including one with a null message, is also sent to
                    // ErrorReporter.
                    if (message != null && message.contains("Too many bind requests")) {
                        return;
                    }
                    ErrorReporter.report(ErrorCategory.ONE_DT_GENERAL_ERROR, ErrorDetails.from(th, ErrorCode.IGNITE_SERVICE_UNAVAILABLE));
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // ScrollVisibilityListener mode 3 reads the StoryActivity back through this runnable's
            // target, so the listener keeps a reference to this instance.
            case 0:
                ((StoryActivity) target).scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this, 3));
                return;
            case 1:
                // Asks the input method to show the keyboard for the target view; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                return;
            case 2:
                ((StateController) this.target).setState(0);
                return;
            case 3:
                // Only an IllegalStateException whose message exactly equals the state-loss text
                // is swallowed. Any other message, including null, is rethrown.
                try {
                    androidx.activity.i.access$001((androidx.activity.i) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                }
            case 4:
                Object pending;
                // The pending value is read and the field is reset to k in one locked step, so a
                // value is handed on once even if another thread writes f. The call to j happens
                // after the lock is released.
                synchronized (((androidx.lifecycle.B_2) this.target).a) {
                    pending = ((androidx.lifecycle.B_2) this.target).f;
                    ((androidx.lifecycle.B_2) this.target).f = androidx.lifecycle.B_2.k;
                }
                ((androidx.lifecycle.B_2) this.target).j(pending);
                return;
            case 5:
                androidx.viewpager.widget.j_2 pager = (RollingBCView) this.target;
                pager.setScrollState(0);
                pager.populate();
                return;
            case 6:
                androidx.viewpager2.adapter.c_2 adapter = (androidx.viewpager2.adapter.c_2) this.target;
                adapter.o = false;
                adapter.d();
                return;
            case 7:
                com.bumptech.glide.i requestTarget = (com.bumptech.glide.i) this.target;
                requestTarget.d.addListener(requestTarget);
                return;
            case 8:
                // Rebuilds the media view from scratch. The old children and component API are
                // dropped, and a new media API is created through the dynamic loader with the
                // constructor's context. That API is attached before it is initialized with the
                // saved constructor parameters.
                MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 9:
                try {
                    // Any Exception from initialization is swallowed after
                    // SdkInitializer.applovinReady is cleared; Errors still propagate.
                    MobileAds.initialize((ContextWrapper) this.target, new AdsInitListener());
                    return;
                } catch (Exception e3) {
                    SdkInitializer.applovinReady = false;
                    return;
                }
            // Records the timeout on the connection with codes 24 and 4, then passes the same
            // timedOut result to AdEventLogger.report.
            case 10:
                ((BillingConnection) this.target).logFailure(24, 4, BillingResponses.timedOut);
                AdEventLogger.report(BillingResponses.timedOut);
                return;
            case 11:
                Object retryTarget = this.target;
                BillingConnection adRequest2 = ((AdRetry) retryTarget).client;
                adRequest2.ready = false;
                // Mode 11 marks the client not ready before logging and delivering the error
                // result, unlike mode 10.
                adRequest2.logFailure(24, 6, BillingResponses.timedOut);
                ((AdRetry) retryTarget).deliver(BillingResponses.timedOut);
                return;
            case 12:
                // Rebuilds the toolbar menu through the window callback, creating and then
                // preparing the panel menu.
                ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
                Window.Callback panelCallback = menuHost.windowCallback;
                Menu menu = menuHost.getMenu();
                // Item-change dispatch is paused only when the menu is a MenuBuilder. The clear
                // and refill below then produce one update instead of one per item.
                MenuBuilder menuContainer = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuContainer != null) {
                    menuContainer.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Panel id 0 is Window.FEATURE_OPTIONS_PANEL. If creation or preparation
                    // returns false, the menu is cleared again so no partly built items remain.
                    if (!panelCallback.onCreatePanelMenu(0, menu) || !panelCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    // Runs on every exit, including an exception from the callback, so dispatch is
                    // not left paused.
                    if (menuContainer != null) {
                        menuContainer.startDispatchingItemsChanged();
                    }
                }
            case 13:
                ((ReplayButtonHandler) this.target).dialog.task.execute();
                return;
            case 14:
                DispatchRunnable2 dispatchRunnable2 = (DispatchRunnable2) this.target;
                // Mode 14's target is a runnable whose target is a PresenterHolder. The delay
                // restarts only while the dialog is open and visible.
                Presenter delayedShow22 = ((PresenterHolder) dispatchRunnable2.target).presenter;
                // Once the presenter is closed or its root view is hidden, nothing is restarted
                // and the repeating cycle ends.
                if (!delayedShow22.closed) {
                    if (delayedShow22.rootView.getVisibility() == View.VISIBLE) {
                        PresenterHolder replayHandler = (PresenterHolder) dispatchRunnable2.target;
                        // A new countdown over delayView starts with presenter.delay, and its
                        // completion action is DelegateHolder mode 16 built around this runnable.
                        new DelayedShow(replayHandler.presenter.delayView, new DelegateHolder(this, 16)::invoke).start(replayHandler.presenter.delay);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                // Reward step for a PresenterHolder. While the dialog is still open and visible,
                // it plays the coin sound and shows the coin count read from the activity.
                PresenterHolder replayHandler2 = (PresenterHolder) this.target;
                Presenter delayedShow23 = replayHandler2.presenter;
                if (!delayedShow23.closed) {
                    if (delayedShow23.rootView.getVisibility() == View.VISIBLE) {
                        SoundPlayer.play(R.raw.coin_sound);
                        Presenter delayedShow24 = replayHandler2.presenter;
                        delayedShow24.coinsText.setText(String.valueOf(com.facebook.appevents.AppUtil.coinCount(delayedShow24.activity)));
                        Presenter delayedShow242 = replayHandler2.presenter;
                        // State 6 schedules mode 14 after 500 ms with this runnable as its target;
                        // any other state calls advance() at once.
                        if (delayedShow242.state == 6) {
                            ConfigProvider.postDelayed(delayedShow242.activity, new DispatchRunnable2(this, 14), 500L, TimeUnit.MILLISECONDS);
                            return;
                        } else {
                            delayedShow242.advance();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 16:
                DispatchRunnable2 dispatchRunnable22 = (DispatchRunnable2) this.target;
                Object holder = dispatchRunnable22.target;
                // Mode 16's target chain is DispatchRunnable2, then DialogHolder, then
                // PresenterHolder.
                if (((PresenterHolder) ((DialogHolder) holder).owner).presenter.rootView.getVisibility() == View.VISIBLE) {
                    // While the root view is visible, a countdown restarts on delayView and ends
                    // with ChatAction mode 24 built on this runnable.
                    new DelayedShow(((PresenterHolder) ((DialogHolder) holder).owner).presenter.delayView, new ChatAction(this, 24)).start(((PresenterHolder) ((DialogHolder) holder).owner).presenter.delay);
                    return;
                }
                // Once the root view is hidden, today's total picks the reminder level to show.
                // For example, a total of 3 shows levels[2], and a total below 1 shows nothing.
                int totalCount = new DelegateHolder(((PresenterHolder) ((DialogHolder) holder).owner).presenter.activity).getTotalCount(ConfigProvider.getToday());
                if (totalCount >= 1) {
                    Activity activity = ((PresenterHolder) ((DialogHolder) holder).owner).presenter.activity;
                    RewardDisplay.show(ReminderHelper.levels[totalCount - 1], activity);
                    return;
                }
                return;
            case 17:
                PresenterHolder replayHandler3 = (PresenterHolder) ((DialogHolder) this.target).owner;
                Presenter delayedShow25 = replayHandler3.presenter;
                // Same reward step as mode 15, but reached through a DialogHolder, and state 6
                // schedules mode 16 instead of mode 14.
                if (delayedShow25.rootView.getVisibility() == View.VISIBLE && !delayedShow25.closed) {
                    SoundPlayer.play(R.raw.coin_sound);
                    Presenter delayedShow26 = replayHandler3.presenter;
                    delayedShow26.coinsText.setText(String.valueOf(com.facebook.appevents.AppUtil.coinCount(delayedShow26.activity)));
                    Presenter delayedShow262 = replayHandler3.presenter;
                    if (delayedShow262.state == 6) {
                        ConfigProvider.postDelayed(delayedShow262.activity, new DispatchRunnable2(this, 16), 500L, TimeUnit.MILLISECONDS);
                        return;
                    } else {
                        delayedShow262.advance();
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                // Marks the drawable active and invalidates it so it is redrawn in the new state.
                StateDrawable drawable = (StateDrawable) this.target;
                drawable.setActive(true);
                drawable.invalidateSelf();
                return;
            case 19:
                ((SyncRunner) this.target).delegate.execute();
                return;
            case 20:
                StateListView listView = (StateListView) this.target;
                listView.pendingTask = null;
                listView.drawableStateChanged();
                return;
            case 21:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 22:
                bindIgniteService();
                return;
            case 23:
                ResourceTracker tracker = (ResourceTracker) this.target;
                // Blocks until a tracked reference is enqueued, then cleans it up. This case returns
                // only when the thread is interrupted.
                while (true) {
                    try {
                        tracker.cleanupReference((TrackedReference) ((ReferenceQueue) tracker.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that remove() cleared by throwing, so code
                        // above this run call can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 24:
                // The target is the mode 25 runnable that posted this one; this case plays the
                // page at currentIndex.
                PageAnimator pageAnimator = (PageAnimator) ((DispatchRunnable2) this.target).target;
                pageAnimator.pages[pageAnimator.currentIndex].play();
                return;
            case 25:
                PageAnimator pageAnimator2 = (PageAnimator) this.target;
                // Once the animator is stopped, no play step is posted; otherwise mode 24 is
                // posted to the activity's UI thread.
                if (!pageAnimator2.stopped) {
                    pageAnimator2.activity.runOnUiThread(new DispatchRunnable2(this, 24));
                    return;
                }
                return;
            case 26:
                // Modes 26 and 27 differ only in the callback type. Each shows a toast through the
                // application context, refreshes the owner's player UI, and has the audio sheet
                // recheck playback.
                Context context = MainApplication.instance;
                Toast.makeText(context, context.getString(R.string.audio_download_failed), Toast.LENGTH_SHORT).show();
                ReplayDownloadCallback replayDownloadCallback = (ReplayDownloadCallback) this.target;
                replayDownloadCallback.owner.refreshPlayerUi();
                replayDownloadCallback.owner.audioSheet.checkPlayingStatus();
                return;
            case 27:
                Context context2 = MainApplication.instance;
                Toast.makeText(context2, context2.getString(R.string.audio_download_failed), Toast.LENGTH_SHORT).show();
                PlayDownloadCallback playDownloadCallback = (PlayDownloadCallback) this.target;
                playDownloadCallback.owner.refreshPlayerUi();
                playDownloadCallback.owner.audioSheet.checkPlayingStatus();
                return;
            // The flag is set only for the thread running this case, since a ThreadLocal value is
            // held per thread.
            case 28:
                ((ThreadLocal) ((ResourceTracker) this.target).threadFlag).set(Boolean.TRUE);
                return;
            default:
                // The default covers every mode not listed above; a tick sound plays only while
                // the countdown has not completed.
                if (!((DelayedShow) this.target).completed) {
                    SoundPlayer.play(R.raw.countdown_tick);
                    return;
                }
                return;
        }
    }
}
