/*
 * Tracks which activity is in front and how long screens and the whole app stay visible, and
 * passes activity resume and pause to the ad and attribution SDKs. The single instance made by
 * register is both an activity callback and a process lifecycle observer, so per-activity events
 * and app-wide start and stop both arrive here. All shared state is static: currentActivity, the
 * resume and start timestamps, and isInBackground, which onStart and onActivityResumed clear and
 * onStop sets. register is meant to be called once, from MainApplication.onCreate; each extra call
 * adds another observer that gets every event.
 */
package com.code.bibleproject.app;

import ads.AdRotation;

import app.callback.GreetingPool;

import app.widget2.WidgetHelper;

import analytics.AnalyticsLogger;

import adshow.AdShowHelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.session.AppGate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.code.bibleproject.remote.MgrConfig;
import com.code.bibleproject.remote.PrefRemote;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import adload.AdLoadHelper;

import prefs.Prefs;

import ads.AdCountChecker;

import text.TextHelper;

import logging.AppLog;

public class MgrLifecycle implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds the last activity created, started or resumed; nothing here clears it when that
     * activity is destroyed.
     */
    public static Activity currentActivity;
    /**
     * Set on resume of activities that are not excluded, and reset to 0 in onActivityPaused after
     * the time is logged.
     */
    public static long resumeTimeMillis;
    public static long startedTimeMillis;
    public static boolean isInBackground = true;


    private MgrLifecycle() {
    }

    public static void register(MainApplication app) {
        MgrLifecycle observer = new MgrLifecycle();

        app.registerActivityLifecycleCallbacks(observer);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    /**
     * A new pool is built on each call and matched against getLocalClassName(), the class name
     * relative to the app package, such as "activity.MainActivity". Excluded activities skip
     * screen-time logging and the widget refresh.
     */
    public static Boolean isExcludedActivity(Activity activity) {
        GreetingPool pool = new GreetingPool();
        pool.add("activity.ProgressActivity");
        pool.add("activity.FeedbackActivity");
        pool.add("activity.SettingActivity");
        pool.add("activity.MainActivity");
        pool.add("activity.PolicyActivity");
        pool.add("activity.TermsServiceActivity");
        pool.add("activity.StudyTimeActivity");
        pool.add("");
        return pool.contains(activity.getLocalClassName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both config checks run on every activity creation.
        PrefRemote.checkRequestRemoteConfig(activity);
        currentActivity = activity;
        MgrConfig.checkRequestLatestServerData();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isExcludedActivity(activity)) {
            resumeTimeMillis = System.currentTimeMillis();
        }

        currentActivity = activity;

        AdShowHelper.onResume(activity);

        AppGate.loadRewarded(currentActivity);

        if (MgrLifecycle.currentActivity != null) {
            // Native ads are loaded here only when remote config turns content-mapping native off.
            boolean enable = PrefRemoteConfig.getEnable_Content_Mapping_Native(MgrLifecycle.currentActivity);
            if (!enable) {
                AdLoadHelper.load(MgrLifecycle.currentActivity);
            }
        }

        // Adjust always gets the resume call, and IronSource gets it only when AdRotation is
        // enabled; exceptions are swallowed so an SDK failure cannot break the activity.
        try {
            Adjust.onResume();

            if (AdRotation.enabled) {
                IronSource.onResume(activity);
            }

        } catch (Exception e) {

        }

        isInBackground = false;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isExcludedActivity(activity)) {
            // Time since the matching resume: a resume at 10000 and a pause at 70000 logs 60000
            // ms.
            long durationMillis = (System.currentTimeMillis() - resumeTimeMillis);
            AppLog.logTime(activity, durationMillis);
            resumeTimeMillis = 0;

            WidgetHelper.refreshPrayerReadWidget(activity);
        }

        try {
            Adjust.onPause();

            if (AdRotation.enabled) {
                IronSource.onPause(activity);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * A process-level event: it fires when the app's first activity becomes visible, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        startedTimeMillis = System.currentTimeMillis();

        // report first launch, next launch of app
        Bundle params = new Bundle();
        if (MainApplication.isFirstLaunch) {
            MainApplication.isFirstLaunch = false;
            params.putInt("", 0);
        } else {
            params.putInt("", 1);
        }
        AnalyticsLogger.logEvent(MainApplication.instance, "", params);


        if (MainApplication.instance != null) {
            long installTimeMillis = (long) Prefs.get(MainApplication.instance, "", "", 0L);
            if (installTimeMillis == 0) {
                installTimeMillis = System.currentTimeMillis();
                Prefs.put(MainApplication.instance, "", "", installTimeMillis, 0L);
            }

            if (AdCountChecker.isEligible(MainApplication.instance)) {
                long currentTimeMillis = System.currentTimeMillis();
                // Counts whole days since install with integer division: 36 hours gives 129600000
                // / 86400000 = 1. Each day key is logged only once, guarded by a stored flag set
                // to 1.
                long toDay = (currentTimeMillis - installTimeMillis) / (60 * 60 * 1000 * 24L);

                String key_event = TextHelper.dayKey((int) toDay, "");
                int value = (int) Prefs.get(MainApplication.instance, "", key_event, 0);
                if (value != 1) {
                    Prefs.put(MainApplication.instance, "", key_event, 1, 0);
                    AnalyticsLogger.logEventOnce(MainApplication.instance, key_event);
                }
            }
        }

        AppGate.resetBackSource(MainApplication.instance);

        isInBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

        long currentTimeMillis = System.currentTimeMillis();
        long durationMillis = currentTimeMillis - startedTimeMillis;
        // Only durations between 0 and 24 hours are sent. If startedTimeMillis is 0, the
        // difference is the whole epoch time and fails the bound. The timestamp is reset only
        // after it has been logged.
        if (durationMillis > 0 && durationMillis < 24 * 60 * 60 * 1000) {
            Bundle params = new Bundle();
            params.putLong("", durationMillis);
            AnalyticsLogger.logEvent(currentActivity, "", params);

            startedTimeMillis = 0;
        }


        isInBackground = true;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

}
