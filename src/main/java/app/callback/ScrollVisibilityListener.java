package app.callback;

import android.view.ViewTreeObserver;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.ClassificationStoryContentActivity;
import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.StoryActivity;

import ads.AdController;
import ads.AdRequestFactory;
import adload.AdLoadHelper;
import info.AppInfo;
import app.fragment.HomeSetupRunnable;
import app.tasks.TaskRunnable;

/**
 * Lazily loads a native ad into each screen's slot the first time the slot's container is on
 * screen during a scroll. The mode picks the screen, and each mode expects a matching runnable
 * type whose target is that screen.
 */
public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final int mode;
    public final Runnable target;

    public ScrollVisibilityListener(Runnable runnable, int i) {
        this.mode = i;
        this.target = runnable;
    }

    @Override
    public final void onScrollChanged() {
        Runnable runnable = this.target;
        // Stays null when showBotAd is false, so botAd is cleared instead of keeping an older
        // value.
        AdController adController = null;
        switch (this.mode) {
            // Mode 0 needs a TaskRunnable targeting ClassificationStoryContentActivity. hasLoaded
            // is set only on a non-null result, so a failed load is retried on the next scroll.
            case 0:
                TaskRunnable dispatchRunnable = (TaskRunnable) runnable;
                ClassificationStoryContentActivity classificationStoryContentActivity = (ClassificationStoryContentActivity) dispatchRunnable.target;
                if (!classificationStoryContentActivity.hasLoaded) {
                    // getGlobalVisibleRect is false while no part of the view is on screen. It
                    // also overwrites the shared bounds rectangle on every call.
                    if (classificationStoryContentActivity.contentContainer.getGlobalVisibleRect(classificationStoryContentActivity.bounds)) {
                        ClassificationStoryContentActivity classificationStoryContentActivity2 = (ClassificationStoryContentActivity) dispatchRunnable.target;
                        classificationStoryContentActivity2.storyLoader = AdLoadHelper.loadNativeAd(classificationStoryContentActivity2, classificationStoryContentActivity2.contentContainer, "N_C_ST_ED");
                        if (classificationStoryContentActivity2.storyLoader != null) {
                            classificationStoryContentActivity2.hasLoaded = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Mode 1 checks three slots in order with no early return between them, so one scroll
            // can fill several. Each slot has its own flag, and a slot whose show flag is false
            // loads nothing and keeps being checked.
            case 1:
                TaskRunnable dispatchRunnable2 = (TaskRunnable) runnable;
                DailyDevotionActivity dailyDevotionActivity = (DailyDevotionActivity) dispatchRunnable2.target;
                if (!dailyDevotionActivity.topAdLoaded) {
                    if (dailyDevotionActivity.adContainerTop.getGlobalVisibleRect(dailyDevotionActivity.visibleRect)) {
                        DailyDevotionActivity dailyDevotionActivity2 = (DailyDevotionActivity) dispatchRunnable2.target;
                        dailyDevotionActivity2.topAd = dailyDevotionActivity2.showTopAd ? AdLoadHelper.loadNativeAd(dailyDevotionActivity2, dailyDevotionActivity2.adContainerTop, "N_DL_DV_T") : null;
                        if (dailyDevotionActivity2.topAd != null) {
                            dailyDevotionActivity2.topAdLoaded = true;
                            // Only the top and middle slots report through onAdLoaded. The bottom
                            // slot only sets its flag.
                            AdLoadHelper.onAdLoaded(dailyDevotionActivity2);
                        }
                    }
                }
                DailyDevotionActivity dailyDevotionActivity3 = (DailyDevotionActivity) dispatchRunnable2.target;
                if (!dailyDevotionActivity3.shownOnce) {
                    if (dailyDevotionActivity3.adContainerMid.getGlobalVisibleRect(dailyDevotionActivity3.visibleRect)) {
                        DailyDevotionActivity dailyDevotionActivity4 = (DailyDevotionActivity) dispatchRunnable2.target;
                        dailyDevotionActivity4.midAd = dailyDevotionActivity4.showMidAd ? AdLoadHelper.loadNativeAd(dailyDevotionActivity4, dailyDevotionActivity4.adContainerMid, "N_DL_DV_M") : null;
                        if (dailyDevotionActivity4.midAd != null) {
                            dailyDevotionActivity4.shownOnce = true;
                            AdLoadHelper.onAdLoaded(dailyDevotionActivity4);
                        }
                    }
                }
                DailyDevotionActivity dailyDevotionActivity5 = (DailyDevotionActivity) dispatchRunnable2.target;
                if (!dailyDevotionActivity5.tempFlag) {
                    if (dailyDevotionActivity5.adContainerBot.getGlobalVisibleRect(dailyDevotionActivity5.visibleRect)) {
                        DailyDevotionActivity dailyDevotionActivity6 = (DailyDevotionActivity) dispatchRunnable2.target;
                        if (dailyDevotionActivity6.showBotAd) {
                            adController = AdLoadHelper.loadNativeAd(dailyDevotionActivity6, dailyDevotionActivity6.adContainerBot, "N_DL_DV_E");
                        }
                        dailyDevotionActivity6.botAd = adController;
                        if (dailyDevotionActivity6.botAd != null) {
                            dailyDevotionActivity6.tempFlag = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Mode 2 has two slots. Only the first one reports through onAdLoaded.
            case 2:
                TaskRunnable dispatchRunnable3 = (TaskRunnable) runnable;
                MorningAndNightPrayerActivity morningAndNightPrayerActivity = (MorningAndNightPrayerActivity) dispatchRunnable3.target;
                if (!morningAndNightPrayerActivity.hasNativeAd) {
                    if (morningAndNightPrayerActivity.adContainer.getGlobalVisibleRect(morningAndNightPrayerActivity.visibleRect)) {
                        MorningAndNightPrayerActivity morningAndNightPrayerActivity2 = (MorningAndNightPrayerActivity) dispatchRunnable3.target;
                        morningAndNightPrayerActivity2.nativeAd = AdLoadHelper.loadNativeAd(morningAndNightPrayerActivity2, morningAndNightPrayerActivity2.adContainer, "N_M_N_P_T");
                        if (morningAndNightPrayerActivity2.nativeAd != null) {
                            morningAndNightPrayerActivity2.hasNativeAd = true;
                            AdLoadHelper.onAdLoaded(morningAndNightPrayerActivity2);
                        }
                    }
                }
                MorningAndNightPrayerActivity morningAndNightPrayerActivity3 = (MorningAndNightPrayerActivity) dispatchRunnable3.target;
                if (!morningAndNightPrayerActivity3.adRequested) {
                    if (morningAndNightPrayerActivity3.bannerContainer.getGlobalVisibleRect(morningAndNightPrayerActivity3.visibleRect)) {
                        MorningAndNightPrayerActivity morningAndNightPrayerActivity4 = (MorningAndNightPrayerActivity) dispatchRunnable3.target;
                        morningAndNightPrayerActivity4.popupAd = AdLoadHelper.loadNativeAd(morningAndNightPrayerActivity4, morningAndNightPrayerActivity4.bannerContainer, "N_M_N_P_E");
                        if (morningAndNightPrayerActivity4.popupAd != null) {
                            morningAndNightPrayerActivity4.adRequested = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Mode 3 is registered by DispatchRunnable2 mode 0, so its source is a
            // DispatchRunnable2 and not a TaskRunnable.
            case 3:
                DispatchRunnable2 dispatchRunnable5 = (DispatchRunnable2) runnable;
                StoryActivity storyActivity = (StoryActivity) dispatchRunnable5.target;
                if (!storyActivity.loadingFlag) {
                    if (storyActivity.contentFrame.getGlobalVisibleRect(storyActivity.scrollRect)) {
                        StoryActivity storyActivity2 = (StoryActivity) dispatchRunnable5.target;
                        storyActivity2.storyTask = AdLoadHelper.loadNativeAd(storyActivity2, storyActivity2.contentFrame, "N_ST_ED");
                        if (storyActivity2.storyTask != null) {
                            storyActivity2.loadingFlag = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Home screen with two slots. Each slot runs a release check and then a load check.
            // Release needs the slot off screen and load needs it on screen, so one scroll never
            // does both for the same slot. Example: loaded at t=0 and off screen at t=95000, the
            // slot is released and loads again when scrolled back into view.
            default:
                // Drop an ad that has been off screen for more than 90 seconds so it can be reloaded
                if (AdLoadHelper.isRefreshEnabled()) {
                    HomeSetupRunnable mainFragmentSetupRunnable = (HomeSetupRunnable) runnable;
                    if (mainFragmentSetupRunnable.owner.firstAdLoaded && System.currentTimeMillis() - mainFragmentSetupRunnable.owner.firstAdLoadedAt > 90000 && !mainFragmentSetupRunnable.owner.firstAdContainer.getGlobalVisibleRect(mainFragmentSetupRunnable.owner.visibleRect)) {
                        AdController adController2 = mainFragmentSetupRunnable.owner.firstAdController;
                        if (adController2 != null) {
                            adController2.reset();
                            mainFragmentSetupRunnable.owner.firstAdController = null;
                        }
                        // Cleared even when the controller was already null, so the slot is
                        // allowed to load again.
                        mainFragmentSetupRunnable.owner.firstAdLoaded = false;
                    }
                }
                HomeSetupRunnable mainFragmentSetupRunnable2 = (HomeSetupRunnable) runnable;
                if (!mainFragmentSetupRunnable2.owner.firstAdLoaded && mainFragmentSetupRunnable2.owner.firstAdContainer.getGlobalVisibleRect(mainFragmentSetupRunnable2.owner.visibleRect)) {
                    HomeSetupRunnable mainFragmentSetupRunnable3 = (HomeSetupRunnable) runnable;
                    mainFragmentSetupRunnable3.owner.firstAdController = AdLoadHelper.loadNativeAd(mainFragmentSetupRunnable3.owner.getActivity(), mainFragmentSetupRunnable3.owner.firstAdContainer, "N_M_TD_T");
                    if (mainFragmentSetupRunnable3.owner.firstAdController != null) {
                        mainFragmentSetupRunnable3.owner.firstAdLoaded = true;
                        // The 90000 ms age used by the release check counts from this success
                        // time.
                        mainFragmentSetupRunnable3.owner.firstAdLoadedAt = System.currentTimeMillis();
                        // The message and onAdLoaded fire only if the bottom slot has not loaded
                        // yet, so they fire once whichever slot loads first.
                        if (!mainFragmentSetupRunnable3.owner.secondAdLoaded) {
                            AdRequestFactory.message = mainFragmentSetupRunnable3.owner.getString(R.string.not_entered_during_verification, AppInfo.appName);
                            AdLoadHelper.onAdLoaded(mainFragmentSetupRunnable3.owner.getActivity());
                        }
                    }
                }
                // The bottom slot follows the same release rule as the top one, with its own
                // timestamp.
                if (AdLoadHelper.isRefreshEnabled()) {
                    HomeSetupRunnable mainFragmentSetupRunnable4 = (HomeSetupRunnable) runnable;
                    if (mainFragmentSetupRunnable4.owner.secondAdLoaded && System.currentTimeMillis() - mainFragmentSetupRunnable4.owner.secondAdLoadedAt > 90000 && !mainFragmentSetupRunnable4.owner.secondAdContainer.getGlobalVisibleRect(mainFragmentSetupRunnable4.owner.visibleRect)) {
                        AdController adController3 = mainFragmentSetupRunnable4.owner.secondAdController;
                        if (adController3 != null) {
                            adController3.reset();
                            mainFragmentSetupRunnable4.owner.secondAdController = null;
                        }
                        mainFragmentSetupRunnable4.owner.secondAdLoaded = false;
                    }
                }
                HomeSetupRunnable mainFragmentSetupRunnable5 = (HomeSetupRunnable) runnable;
                if (!mainFragmentSetupRunnable5.owner.secondAdLoaded && mainFragmentSetupRunnable5.owner.secondAdContainer.getGlobalVisibleRect(mainFragmentSetupRunnable5.owner.visibleRect)) {
                    HomeSetupRunnable mainFragmentSetupRunnable6 = (HomeSetupRunnable) runnable;
                    mainFragmentSetupRunnable6.owner.secondAdController = AdLoadHelper.loadNativeAd(mainFragmentSetupRunnable6.owner.getActivity(), mainFragmentSetupRunnable6.owner.secondAdContainer, "N_M_TD_B");
                    if (mainFragmentSetupRunnable6.owner.secondAdController != null) {
                        mainFragmentSetupRunnable6.owner.secondAdLoaded = true;
                        // Set only on success. A null result leaves the slot unloaded and retried
                        // on the next scroll.
                        mainFragmentSetupRunnable6.owner.secondAdLoadedAt = System.currentTimeMillis();
                        if (!mainFragmentSetupRunnable6.owner.firstAdLoaded) {
                            AdRequestFactory.message = mainFragmentSetupRunnable6.owner.getString(R.string.not_entered_during_verification, AppInfo.appName);
                            AdLoadHelper.onAdLoaded(mainFragmentSetupRunnable6.owner.getActivity());
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
