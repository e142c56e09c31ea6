/*
 * Scroll listener that loads native ads lazily. On each scroll change, every ad slot that has not
 * loaded yet is loaded if any part of its container is on screen, using a fixed placement string
 * per slot. Modes 0 to 3 serve four story and prayer activities, and the default mode serves the
 * two slots of a HomeSetupRunnable's owner. The default mode also drops ads that have been loaded
 * for more than 90 seconds and are now off screen, so they load again when scrolled back into
 * view. Each activity's visibleRect or equivalent field is reused as the output buffer for every
 * visibility check.
 */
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
        // Stays null unless mode 1's bottom slot is enabled, so a disabled bottom ad leaves botAd
        // null.
        AdController adController = null;
        switch (this.mode) {
            case 0:
                // Modes 0 to 2 expect a TaskRunnable whose target is the activity.
                ClassificationStoryContentActivity classificationStoryContentActivity = (ClassificationStoryContentActivity) ((TaskRunnable) runnable).target;
                // The flag is set only when loadNativeAd returns non-null, so a null result is
                // tried again on the next scroll change.
                if (!classificationStoryContentActivity.hasLoaded) {
                    if (classificationStoryContentActivity.contentContainer.getGlobalVisibleRect(classificationStoryContentActivity.bounds)) {
                        classificationStoryContentActivity.storyLoader = AdLoadHelper.loadNativeAd(classificationStoryContentActivity, classificationStoryContentActivity.contentContainer, "N_C_ST_ED");
                        if (classificationStoryContentActivity.storyLoader != null) {
                            classificationStoryContentActivity.hasLoaded = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DailyDevotionActivity dailyDevotionActivity = (DailyDevotionActivity) ((TaskRunnable) runnable).target;
                if (!dailyDevotionActivity.topAdLoaded) {
                    if (dailyDevotionActivity.adContainerTop.getGlobalVisibleRect(dailyDevotionActivity.visibleRect)) {
                        // When showTopAd is false, topAd becomes null and topAdLoaded stays false,
                        // so this check repeats on every scroll.
                        dailyDevotionActivity.topAd = dailyDevotionActivity.showTopAd ? AdLoadHelper.loadNativeAd(dailyDevotionActivity, dailyDevotionActivity.adContainerTop, "N_DL_DV_T") : null;
                        if (dailyDevotionActivity.topAd != null) {
                            dailyDevotionActivity.topAdLoaded = true;
                            AdLoadHelper.onAdLoaded(dailyDevotionActivity);
                        }
                    }
                }
                // The three slots are checked independently; the top and middle blocks do not
                // return, so one scroll can load several ads.
                if (!dailyDevotionActivity.shownOnce) {
                    if (dailyDevotionActivity.adContainerMid.getGlobalVisibleRect(dailyDevotionActivity.visibleRect)) {
                        dailyDevotionActivity.midAd = dailyDevotionActivity.showMidAd ? AdLoadHelper.loadNativeAd(dailyDevotionActivity, dailyDevotionActivity.adContainerMid, "N_DL_DV_M") : null;
                        if (dailyDevotionActivity.midAd != null) {
                            dailyDevotionActivity.shownOnce = true;
                            AdLoadHelper.onAdLoaded(dailyDevotionActivity);
                        }
                    }
                }
                // Unlike the top and middle slots, the bottom slot does not call onAdLoaded.
                if (!dailyDevotionActivity.tempFlag) {
                    if (dailyDevotionActivity.adContainerBot.getGlobalVisibleRect(dailyDevotionActivity.visibleRect)) {
                        if (dailyDevotionActivity.showBotAd) {
                            adController = AdLoadHelper.loadNativeAd(dailyDevotionActivity, dailyDevotionActivity.adContainerBot, "N_DL_DV_E");
                        }
                        dailyDevotionActivity.botAd = adController;
                        if (dailyDevotionActivity.botAd != null) {
                            dailyDevotionActivity.tempFlag = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                MorningAndNightPrayerActivity morningAndNightPrayerActivity = (MorningAndNightPrayerActivity) ((TaskRunnable) runnable).target;
                if (!morningAndNightPrayerActivity.hasNativeAd) {
                    if (morningAndNightPrayerActivity.adContainer.getGlobalVisibleRect(morningAndNightPrayerActivity.visibleRect)) {
                        morningAndNightPrayerActivity.nativeAd = AdLoadHelper.loadNativeAd(morningAndNightPrayerActivity, morningAndNightPrayerActivity.adContainer, "N_M_N_P_T");
                        if (morningAndNightPrayerActivity.nativeAd != null) {
                            morningAndNightPrayerActivity.hasNativeAd = true;
                            AdLoadHelper.onAdLoaded(morningAndNightPrayerActivity);
                        }
                    }
                }
                // The second slot loads into bannerContainer and stores the result in popupAd;
                // only the first slot calls onAdLoaded.
                if (!morningAndNightPrayerActivity.adRequested) {
                    if (morningAndNightPrayerActivity.bannerContainer.getGlobalVisibleRect(morningAndNightPrayerActivity.visibleRect)) {
                        morningAndNightPrayerActivity.popupAd = AdLoadHelper.loadNativeAd(morningAndNightPrayerActivity, morningAndNightPrayerActivity.bannerContainer, "N_M_N_P_E");
                        if (morningAndNightPrayerActivity.popupAd != null) {
                            morningAndNightPrayerActivity.adRequested = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Mode 3 is registered by DispatchRunnable2 mode 0, whose target is the
                // StoryActivity.
                StoryActivity storyActivity = (StoryActivity) ((DispatchRunnable2) runnable).target;
                if (!storyActivity.loadingFlag) {
                    if (storyActivity.contentFrame.getGlobalVisibleRect(storyActivity.scrollRect)) {
                        storyActivity.storyTask = AdLoadHelper.loadNativeAd(storyActivity, storyActivity.contentFrame, "N_ST_ED");
                        if (storyActivity.storyTask != null) {
                            storyActivity.loadingFlag = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Drop an ad that has been off screen for more than 90 seconds so it can be reloaded
                if (AdLoadHelper.isRefreshEnabled()) {
                    // Example: an ad loaded at time T is dropped on a scroll at T+95 s if its
                    // container is wholly off screen, but kept at T+60 s even when hidden.
                    HomeSetupRunnable homeSetup = (HomeSetupRunnable) runnable;
                    if (homeSetup.owner.firstAdLoaded && System.currentTimeMillis() - homeSetup.owner.firstAdLoadedAt > 90000 && !homeSetup.owner.firstAdContainer.getGlobalVisibleRect(homeSetup.owner.visibleRect)) {
                        AdController adController2 = homeSetup.owner.firstAdController;
                        if (adController2 != null) {
                            adController2.reset();
                            homeSetup.owner.firstAdController = null;
                        }
                        // Clearing the flag lets the load block below reload the slot. Because the
                        // container was just found off screen, the reload happens on a later
                        // scroll when it is visible again.
                        homeSetup.owner.firstAdLoaded = false;
                    }
                }
                HomeSetupRunnable homeSetup = (HomeSetupRunnable) runnable;
                if (!homeSetup.owner.firstAdLoaded && homeSetup.owner.firstAdContainer.getGlobalVisibleRect(homeSetup.owner.visibleRect)) {
                    homeSetup.owner.firstAdController = AdLoadHelper.loadNativeAd(homeSetup.owner.getActivity(), homeSetup.owner.firstAdContainer, "N_M_TD_T");
                    if (homeSetup.owner.firstAdController != null) {
                        homeSetup.owner.firstAdLoaded = true;
                        // The load time is recorded for the 90 second check above.
                        homeSetup.owner.firstAdLoadedAt = System.currentTimeMillis();
                        // The message, formatted with AppInfo.appName, is set and onAdLoaded is
                        // called only when the other slot is not loaded. So only the first of the
                        // two ads to load triggers it until both are dropped.
                        if (!homeSetup.owner.secondAdLoaded) {
                            AdRequestFactory.message = homeSetup.owner.getString(R.string.not_entered_during_verification, AppInfo.appName);
                            AdLoadHelper.onAdLoaded(homeSetup.owner.getActivity());
                        }
                    }
                }
                // The bottom slot applies the same drop-and-reload rule with its own timestamp.
                if (AdLoadHelper.isRefreshEnabled()) {
                    if (homeSetup.owner.secondAdLoaded && System.currentTimeMillis() - homeSetup.owner.secondAdLoadedAt > 90000 && !homeSetup.owner.secondAdContainer.getGlobalVisibleRect(homeSetup.owner.visibleRect)) {
                        AdController adController3 = homeSetup.owner.secondAdController;
                        if (adController3 != null) {
                            adController3.reset();
                            homeSetup.owner.secondAdController = null;
                        }
                        homeSetup.owner.secondAdLoaded = false;
                    }
                }
                if (!homeSetup.owner.secondAdLoaded && homeSetup.owner.secondAdContainer.getGlobalVisibleRect(homeSetup.owner.visibleRect)) {
                    homeSetup.owner.secondAdController = AdLoadHelper.loadNativeAd(homeSetup.owner.getActivity(), homeSetup.owner.secondAdContainer, "N_M_TD_B");
                    if (homeSetup.owner.secondAdController != null) {
                        homeSetup.owner.secondAdLoaded = true;
                        homeSetup.owner.secondAdLoadedAt = System.currentTimeMillis();
                        if (!homeSetup.owner.firstAdLoaded) {
                            AdRequestFactory.message = homeSetup.owner.getString(R.string.not_entered_during_verification, AppInfo.appName);
                            AdLoadHelper.onAdLoaded(homeSetup.owner.getActivity());
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
