/*
 * Turns ad callbacks into analytics events, stored counters, revenue reports and load retries,
 * with the behavior chosen by the integer mode fixed at construction. logAdEvent, reportRevenue
 * and invoke each switch on that same mode, so an instance only does useful work in the branch its
 * mode selects. Every branch reads static state in AdShowHelper, AppGate, AdLoadHelper and
 * AdRotation instead of instance fields. That state must therefore be filled in by the loading
 * code before these callbacks run.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.AppGate;

import analytics.AnalyticsLogger;
import com.facebook.appevents.PlanMembership;
import adshow.AdShowHelper;
import milestones.RewardCountChecker;
import adload.AdLoadHelper;
import prefs.Prefs;
import revenue.AdImpressionLogger;
import revenue.AppHolder;
import revenue.RevenueTracker;
import stats.AdCountChecker;

public final class AdEventTask implements AdEventCallback {

    /**
     * Selects the branch in every method; a value with no matching case falls to each switch's
     * default, and every default handles rewarded ads.
     */
    public final int mode;

    public final Activity activity;

    public void logAdEvent(String str) {

        // Modes 1 to 3 read the interstitial state in AdShowHelper, while 8, 9 and the default
        // read the rewarded state in AppGate.
        switch (this.mode){
            case 1:{
                Bundle adLoadBundle = new Bundle();
                // Time between the stored start and load timestamps, e.g. loadStartTime 400 and
                // loadedAtTime 1200 give 800.
                adLoadBundle.putLong("lt", AdShowHelper.interstitial.loadedAtTime - AdShowHelper.interstitial.loadStartTime);
                String myAdUnitId2 = AdShowHelper.interstitial.adUnitId;
                // Only the last five characters of the unit id are sent, and an id shorter than
                // five characters makes substring throw.
                adLoadBundle.putString("au", myAdUnitId2.substring(myAdUnitId2.length() - 5));
                AnalyticsLogger.logEvent(this.activity, "II_R_S", adLoadBundle);
                // Puts the rotation back to -1; in invoke, -1 % size is -1, which never equals
                // size-1, so a later failure still retries.
                AdRotation.interstitialIndex = -1;
                // Stored so that the shown and click branches (modes 2 and 3) can report the
                // network name for this ad.
                AdShowHelper.adName = str;
                PlanMembership.logNetworkEvent(this.activity, str);

                return;
            }
            case 2:{
            // Naik total impression interstitial
            Context c = this.activity;
            Integer ti = 0;
            // Lifetime count that defaults to 0 when nothing is stored. It is read, incremented
            // and written back, e.g. a stored 9 becomes 10 and is then checked as a milestone.
            int al_ti = Prefs.get(c, "fl_it_nm", "ky_al_it_nm", ti);
            al_ti++;
            Prefs.put(c, "fl_it_nm", "ky_al_it_nm", al_ti, ti);
            if (AdCountChecker.isMilestone(al_ti)) {
                AnalyticsLogger.logEvent(c, "II_AP_" + al_ti, null);
            }
            // Separate counter for MT users
            if (Prefs.get(c, "FILE_NAME_APP", "KEY_NAME_MT_USER", false)) {
                int md_ti = Prefs.get(c, "fl_it_nm", "ky_mu_it_nm", ti);
                md_ti++;
                Prefs.put(c, "fl_it_nm", "ky_mu_it_nm", md_ti, ti);
                if (AdCountChecker.isMilestone(md_ti)) {
                    AnalyticsLogger.logEvent(c, "II_MP_" + md_ti, null);
                }
            }
            Bundle b = new Bundle();
            b.putString("ps", AdShowHelper.placement);
            b.putString("nm", PlanMembership.networkName(AdShowHelper.adName));
            AnalyticsLogger.logEvent(c, "II_S", b);
            // Fills the shared application context only when it is still null, before
            // AdImpressionLogger is called.
            if (AppHolder.appContext == null && c != null) {
                AppHolder.appContext = c.getApplicationContext();
            }
            AdImpressionLogger.eventLogger.logAdEvent("Inter");

            return;
        }
            case 3:{
                Bundle adClickBundle = new Bundle();
                adClickBundle.putString("ps", AdShowHelper.placement);
                adClickBundle.putString("nm", PlanMembership.networkName(AdShowHelper.adName));
                AnalyticsLogger.logEvent(this.activity, "II_C", adClickBundle);
                return;
            }
            case 8:{
                Bundle adLoadBundle2 = new Bundle();
                adLoadBundle2.putLong("lt", AppGate.rewardedAd.loadedTime - AppGate.rewardedAd.startTime);
                String myAdUnitId4 = AppGate.rewardedAd.adUnitId;
                adLoadBundle2.putString("au", myAdUnitId4.substring(myAdUnitId4.length() - 5));
                AnalyticsLogger.logEvent(this.activity, "RR_R_S", adLoadBundle2);
                AdRotation.rewardedIndex = -1;
                AppGate.rewardedAdName = str;
                PlanMembership.logNetworkEvent(this.activity, str);

                return;
            }
            case 9:{
                Context c = this.activity;
                Integer ti = 0;
                // Same read, increment and write steps as mode 2, but with the reward keys and
                // RewardCountChecker milestones.
                int ci = Prefs.get(c, "fl_rew_nm", "ky_al_rew_nm", ti);
                ci++;
                Prefs.put(c, "fl_rew_nm", "ky_al_rew_nm", ci, ti);
                if (RewardCountChecker.isMilestone(ci)) {
                    AnalyticsLogger.logEvent(c, "RR_AP_" + ci, null);
                }
                // Separate counter for MT users
                if (Prefs.get(c, "FILE_NAME_APP", "KEY_NAME_MT_USER", false)) {
                    int md_ti = Prefs.get(c, "fl_rew_nm", "ky_mu_rew_nm", ti);
                    md_ti++;
                    Prefs.put(c, "fl_rew_nm", "ky_mu_rew_nm", md_ti, ti);
                    if (RewardCountChecker.isMilestone(md_ti)) {
                        AnalyticsLogger.logEvent(c, "RR_MP_" + md_ti, null);
                    }
                }
                Bundle b = new Bundle();
                b.putString("ps", AppGate.rewardedPlacement);
                b.putString("nm", PlanMembership.networkName(AppGate.rewardedAdName));
                AnalyticsLogger.logEvent(c, "RR_S", b);
                if (AppHolder.appContext == null && c != null) {
                    AppHolder.appContext = c.getApplicationContext();
                }
                AdImpressionLogger.eventLogger.logAdEvent("REW");

                return;
            }
            // Any unlisted mode, including 0, 4 to 7 and anything above 9, logs a rewarded click.
            default:
                Bundle rewardClickBundle = new Bundle();
                rewardClickBundle.putString("ps", AppGate.rewardedPlacement);
                rewardClickBundle.putString("nm", PlanMembership.networkName(AppGate.rewardedAdName));
                AnalyticsLogger.logEvent(this.activity, "RR_C", rewardClickBundle);

        }



    }

    /**
     * Forwards a paid amount to RevenueTracker with an ad-type label chosen by mode. The arguments
     * are reordered so that str3 to str5 come before the amount and str, str2 and str6 after it.
     */
    public void reportRevenue(float f, String str, String str2, String str3, String str4, String str5, String str6) {

        switch (this.mode) {
            case 4:{
                // A zero amount is dropped, so no revenue call is made for it.
                if (f != 0.0f) {
                    RevenueTracker.getTracker(this.activity).reportRevenue("Inter", str3, str4, str5, f, str, str2, str6);
                }
                return;
            }
            case 5:{
                if (f != 0.0f) {
                    RevenueTracker.getTracker(this.activity).reportRevenue("Native", str3, str4, str5, f, str, str2, str6);
                }
                return;
            }


            // Every mode other than 4 and 5, including the logAdEvent modes, reports as REW.
            default:
                if (f != 0.0f) {
                    RevenueTracker.getTracker(this.activity).reportRevenue("REW", str3, str4, str5, f, str, str2, str6);
                }
        }
    }

    public AdEventTask(Activity activity, int i) {

        this.mode = i;

        this.activity = activity;
    }

    @Override
    public void invoke() {


        // Each branch logs a load failure and then retries unless the rotation index already sits
        // on the last ad.
        switch (this.mode) {
            case 0: {
                Bundle adFailedBundle = new Bundle();
                // Measured against the current clock, unlike the logAdEvent branches that use a
                // stored load timestamp.
                adFailedBundle.putLong("lt", System.currentTimeMillis() - AdShowHelper.interstitial.loadStartTime);
                String myAdUnitId = AdShowHelper.interstitial.adUnitId;
                adFailedBundle.putString("au", myAdUnitId.substring(myAdUnitId.length() - 5));
                AnalyticsLogger.logEvent(this.activity, "II_R_F", adFailedBundle);

                // Retries while index % size is not the last position, e.g. with 3 ads index 0 or
                // 1 retries and index 2 stops. An empty list makes the modulo throw.
                if (AdRotation.interstitialIndex % AdRotation.interstitialAds.size()!=AdRotation.interstitialAds.size()-1) {
                    AdShowHelper.showInterstitial(this.activity);
                }

                return;
            }
            case 6: {
                Bundle nativeAdFailedBundle = new Bundle();
                nativeAdFailedBundle.putLong("lt", System.currentTimeMillis() - AdLoadHelper.nativeSlot.requestedAt);
                String myAdUnitId6= AdLoadHelper.nativeSlot.adUnitId;
                nativeAdFailedBundle.putString("au", myAdUnitId6.substring(myAdUnitId6.length() - 5));
                AnalyticsLogger.logEvent(this.activity, "NN_R_F", nativeAdFailedBundle);

                // Same stop rule as the interstitial branch, applied to the native rotation.
                if (AdRotation.nativeIndex % AdRotation.nativeAds.size()!=AdRotation.nativeAds.size()-1) {
                    AdLoadHelper.showNative(this.activity);
                }

                return;
            }
            default: {
                Bundle rewardFailedBundle = new Bundle();
                rewardFailedBundle.putLong("lt", System.currentTimeMillis() - AppGate.rewardedAd.startTime);
                String myAdUnitId3 = AppGate.rewardedAd.adUnitId;
                rewardFailedBundle.putString("au", myAdUnitId3.substring(myAdUnitId3.length() - 5));
                AnalyticsLogger.logEvent(this.activity, "RR_R_F", rewardFailedBundle);

                // Same stop rule, except that the retry goes through AppGate.loadRewarded.
                if (AdRotation.rewardedIndex % AdRotation.rewardedAds.size()!=AdRotation.rewardedAds.size()-1) {
                    AppGate.loadRewarded(this.activity);
                }
                return;
            }
        }
    }
}
