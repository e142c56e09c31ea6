/*
 * A base activity that decides, on resume, whether to show a splash ad. It does this once per
 * setting of SplashActivity.splashFinished and never from a MainActivity. The flag is cleared
 * first. An activity name and the Key_Enter_From extra then pick splashTag and a remote-config
 * force flag. When the flag is true, AdShowHelper shows the ad with two ConsentResultListener
 * callbacks. Otherwise any pending splashDialog is refreshed once and dropped. Back presses call
 * the subclass's onExit before the default back handling.
 */
package app.callback;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import adshow.AdShowHelper;
import app.versioning.DelegateHolder;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.PrefRemoteConfig;
import ads.ConsentResultListener;

public abstract class SplashAwareActivity extends AppCompatActivity {
    /**
     * Set outside this class; on resume without a forced splash it is refreshed and then cleared,
     * so each dialog is refreshed at most once.
     */
    public DelegateHolder splashDialog;
    public boolean splashPending;
    /**
     * Keeps its previous value when the class name matches none of the checked names, since only
     * the matched branches assign it.
     */
    public String splashTag = "I_SP_NO";

    @Override // android.app.Activity
    public void onBackPressed() {
        // onExit runs before the superclass handles back, so subclasses act while the activity is
        // still open.
        onExit();
        super.onBackPressed();
    }

    public abstract void onExit();

    @Override
    public void onResume() {
        boolean forceSplash;
        boolean forceChatSplash;
        super.onResume();
        String localClassName = getLocalClassName();
        // Returns before the flag is read or cleared, so after a splash the flag stays set for the
        // next non-main subclass that resumes.
        if (localClassName.contains("MainActivity")) {
            return;
        }
        if (!SplashActivity.splashFinished) {
            return;
        }
        // Clearing the flag before any branching makes the check one-shot: later resumes return
        // early until splashFinished is set again, whatever the outcome below.
        SplashActivity.splashFinished = false;
        // Names are matched by substring in this order, so the first match wins. A missing intent
        // and an unknown source each fall back to the same default tag and force flag as the last
        // else of their branch.
        if (localClassName.contains("QuizActivity")) {
            Intent intent = getIntent();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Widget".equals(stringExtra)) {
                    this.splashTag = "I_SP_TRW";
                    // Quiz entry from the widget reads the same force flag as free-prayer entry
                    // from the Bible tool widget.
                    forceSplash = PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Notification".equals(stringExtra)) {
                    this.splashTag = "I_SP_QZ";
                    forceSplash = PrefRemoteConfig.getForceQuizNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_TF_Quiz_Widget".equals(stringExtra)) {
                    this.splashTag = "I_SP_TF_QZ";
                    forceSplash = PrefRemoteConfig.getForceTFQuizWidgetEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_QZ_N";
                    forceSplash = PrefRemoteConfig.getForceQuizNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_QZ_N";
                forceSplash = PrefRemoteConfig.getForceQuizNotificationEnterSplash(MainApplication.context);
            }
        } else if (localClassName.contains("FreePrayerActivity")) {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                String stringExtra2 = intent2.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Toggle".equals(stringExtra2)) {
                    this.splashTag = "I_SP_FXFP";
                    forceSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Notification".equals(stringExtra2)) {
                    this.splashTag = "I_SP_NTFP";
                    forceSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Bible_Tool_Widget".equals(stringExtra2)) {
                    this.splashTag = "I_SP_BT_FP";
                    forceSplash = PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Widget".equals(stringExtra2)) {
                    this.splashTag = "I_SP_MNFW";
                    forceSplash = PrefRemoteConfig.getForceMNWidgetFreePrayerEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Prayer_Read_Widget".equals(stringExtra2)) {
                    this.splashTag = "I_SP_PR_FP";
                    forceSplash = PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Small_Widget".equals(stringExtra2)) {
                    this.splashTag = "I_SP_SPW_FP";
                    forceSplash = PrefRemoteConfig.getForceSmallPrayWidgetFreePrayEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_NOFP";
                    forceSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_NOFP";
                forceSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(MainApplication.context);
            }
        } else if (localClassName.contains("MorningAndNightPrayerActivity")) {
            Intent intent3 = getIntent();
            if (intent3 != null) {
                String stringExtra3 = intent3.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Toggle".equals(stringExtra3)) {
                    this.splashTag = "I_SP_FXMN";
                    forceSplash = PrefRemoteConfig.getForceMNNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Notification".equals(stringExtra3)) {
                    this.splashTag = "I_SP_NTMN";
                    forceSplash = PrefRemoteConfig.getForceMNNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Widget".equals(stringExtra3)) {
                    this.splashTag = "I_SP_MN_W";
                    forceSplash = PrefRemoteConfig.getForceMNWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Bible_Tool_Widget".equals(stringExtra3)) {
                    this.splashTag = "I_SP_BT_MN";
                    forceSplash = PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Prayer_Read_Widget".equals(stringExtra3)) {
                    this.splashTag = "I_SP_PR_MN";
                    forceSplash = PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Small_Widget".equals(stringExtra3)) {
                    this.splashTag = "I_SP_SM_MN";
                    forceSplash = PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_NOMN";
                    forceSplash = PrefRemoteConfig.getForceMNNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_NOMN";
                forceSplash = PrefRemoteConfig.getForceMNNotificationEnterSplash(MainApplication.context);
            }
        } else if (localClassName.contains("StartPlanActivity")) {
            Intent intent4 = getIntent();
            if (intent4 != null) {
                String stringExtra4 = intent4.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Widget".equals(stringExtra4)) {
                    this.splashTag = "I_SP_A_W_PL";
                    forceSplash = PrefRemoteConfig.getForcePlanWidgetEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Notification".equals(stringExtra4)) {
                    this.splashTag = "I_SP_PL";
                    forceSplash = PrefRemoteConfig.getForcePlanNotificationEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_PL_N";
                    forceSplash = PrefRemoteConfig.getForcePlanNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_PL_N";
                forceSplash = PrefRemoteConfig.getForcePlanNotificationEnterSplash(MainApplication.context);
            }
        } else if (localClassName.contains("BibleSearchActivity")) {
            // Search entry ignores the intent entirely: one tag and one widget flag whatever the
            // source.
            this.splashTag = "I_SP_BS_W";
            forceSplash = PrefRemoteConfig.getForceBibleSearchWidgetEnterSplash(MainApplication.context);
        } else if (localClassName.contains("VerseShareActivity")) {
            Intent intent5 = getIntent();
            if (intent5 != null) {
                String stringExtra5 = intent5.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Notification".equals(stringExtra5)) {
                    this.splashTag = "I_SP_VS";
                    forceSplash = PrefRemoteConfig.getForceRecommendVerseNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Widget".equals(stringExtra5)) {
                    this.splashTag = "I_SP_VS_W";
                    forceSplash = PrefRemoteConfig.getForceRecommendVerseWidgetEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_NOVS";
                    forceSplash = PrefRemoteConfig.getForceRecommendVerseNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_NOVS";
                forceSplash = PrefRemoteConfig.getForceRecommendVerseNotificationEnterSplash(MainApplication.context);
            }
        } else if (localClassName.contains("MyPrayersActivity")) {
            this.splashTag = "I_SP_MR";
            forceSplash = PrefRemoteConfig.getForceMoodRecordNotificationEnterSplash(MainApplication.context);
        } else if (localClassName.contains("DailyDevotionActivity")) {
            Intent intent6 = getIntent();
            if (intent6 != null) {
                String stringExtra6 = intent6.getStringExtra("Key_Enter_From");
                if ("Value_Enter_From_Notification".equals(stringExtra6)) {
                    this.splashTag = "I_SP_DV";
                    forceSplash = PrefRemoteConfig.getForceDevotionNotificationEnterSplash(MainApplication.context);
                } else if ("Value_Enter_From_Widget".equals(stringExtra6)) {
                    this.splashTag = "I_SD_MN_W";
                    forceSplash = PrefRemoteConfig.getForceDevotionWidgetEnterSplash(MainApplication.context);
                } else {
                    this.splashTag = "I_SP_NODV";
                    forceSplash = PrefRemoteConfig.getForceDevotionNotificationEnterSplash(MainApplication.context);
                }
            } else {
                this.splashTag = "I_SP_NODV";
                forceSplash = PrefRemoteConfig.getForceDevotionNotificationEnterSplash(MainApplication.context);
            }
        } else {
            // ChatActivity is handled in the final else. Any other class gets no forced splash and
            // keeps its earlier splashTag.
            if (localClassName.contains("ChatActivity")) {
                this.splashTag = "I_SP_CT";
                forceChatSplash = PrefRemoteConfig.getForceChatNotificationEnterSplash(MainApplication.context);
            } else {
                forceChatSplash = false;
            }

            // The same show-or-refresh choice as the shared code after the chain. It is repeated
            // here because this branch returns on its own.
            if (forceChatSplash) {
                AdShowHelper.show(this, this.splashTag, new ConsentResultListener(this, 2), new ConsentResultListener(this, 3));
                return;
            }
            DelegateHolder dialogDelegate = this.splashDialog;
            if (dialogDelegate != null) {
                dialogDelegate.refresh();
                this.splashDialog = null;
                return;
            }
            return;
        }

        // When the splash is forced, the ad is shown and splashDialog is left untouched, so a
        // pending dialog stays for a later resume.
        if (forceSplash) {
            AdShowHelper.show(this, this.splashTag, new ConsentResultListener(this, 2), new ConsentResultListener(this, 3));
            return;
        }

        // Without a forced splash, a pending dialog is refreshed and then released; with none
        // pending, nothing happens.
        DelegateHolder dialogDelegate = this.splashDialog;
        if (dialogDelegate != null) {
            dialogDelegate.refresh();
            this.splashDialog = null;
        }
    }
}
