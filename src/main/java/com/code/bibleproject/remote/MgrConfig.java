/*
 * Fetches the base server configuration and hands each section to its feature model.
 * checkRequestLatestServerData first checks that the app is initialized, that the network is up
 * and that isTimeToRequest passes, and only then does requestBaseConfig post the request. Data
 * given to onConfigReceived is timestamped and mapped onto ServiceBaseConfig. latestRequestTime is
 * set on every send and throttles retries even when no reply comes. Each model parser runs in its
 * own try block, so a failing section is logged and the sections after it still apply.
 */
package com.code.bibleproject.remote;

import android.content.Context;
import android.text.TextUtils;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.audio.ModelAudio;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.chat.guide_msg.ModelGuideMsg;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.code.bibleproject.daily_img.basic.ModelDailyImage;
import com.code.bibleproject.dailydevotion.ModelDevotion;
import com.code.bibleproject.morning_night_prayer.ModelMorningPrayer;
import com.code.bibleproject.morning_night_prayer.ModelNightPrayer;
import com.code.bibleproject.notification.notify_image.ModelNotifyImage;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.ModelQuizBg;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.jigsaw.ModelJigsawBg;
import com.code.bibleproject.story.ModelStory;
import com.facebook.appevents.ClientUtil;
import com.google.gson.JsonObject;

import analytics.AnalyticsLogger;

import plan.ModelPlan;

import prefs.Prefs;

import util.AdCountChecker;

import logging.AppLog;

public class MgrConfig {

    /**
     * Selects the env value sent with the request: Online sends 0 and Test sends 1.
     */
    public enum Mode {
        Online,
        Test
    }

    public static void onConfigReceived(String data) {
        tryParseConfig(data);
    }

    /**
     * Epoch millis of the last send, zero until the first one; it is held only in memory, unlike
     * the stored receive time, so it resets with the process.
     */
    static long latestRequestTime = 0L;

    public static void checkRequestLatestServerData() {
        // Both checks stop here before the application singleton is ready, because every later
        // step reads MainApplication.instance.
        if (MainApplication.instance == null) return;
        if (!MainApplication.isInitialized) return;
        if (AdCountChecker.isNetworkAvailable(MainApplication.instance)) {
            if (isTimeToRequest(MainApplication.instance)) {
                requestBaseConfig(Mode.Online);
            }
        }
    }

    /**
     * True only when both windows have passed: the time since the stored receive exceeds the
     * request interval, and the time since the last send exceeds the failed interval. Math.abs
     * makes a clock set backwards count as elapsed time. Example: with a 3600-second interval, a
     * receive 3,000,000 ms ago gives 3,000,000 < 3,600,000, so the result is false. With nothing
     * stored, the default 0 makes the gap the whole current time.
     */
    public static boolean isTimeToRequest(Context context) {
        long currentTime = System.currentTimeMillis();
        long gapRequest = currentTime - Prefs.getValue(context, "f_r_c_r", "k_r_c_r_s_t", 0L);
        return (Math.abs(gapRequest) > PrefRemoteConfig.getConfigRequestIntervalSeconds(context) * 1000L)
                && (Math.abs(currentTime - latestRequestTime) > PrefRemoteConfig.getConfigRequestFailedIntervalSeconds(context) * 1000L);
    }

    private static void requestBaseConfig(Mode mode) {
        // Set before sending so that a request that gets no reply still blocks another one until
        // the failed interval passes.
        latestRequestTime = System.currentTimeMillis();
        JsonObject values = ClientUtil.requestJson(MainApplication.instance);
        values.addProperty("env", mode == Mode.Online ? 0 : 1);
        values.addProperty("lang", lang.LangConfig.countryCode);
        String LINK_REQUEST_CONFIG = "https://api.service.example/req/conf";
        AnalyticsLogger.postRequest(LINK_REQUEST_CONFIG, values, new com.code.bibleproject.audio.ResponseCallback(1));
    }


    private static void tryParseConfig(String result) {
        // The receive time is stored before any check, so even an empty or unparsable reply
        // restarts the request interval used by isTimeToRequest.
        Prefs.putValue(MainApplication.instance, "f_r_c_r", "k_r_c_r_s_t", System.currentTimeMillis(), System.currentTimeMillis());
        if (TextUtils.isEmpty(result)) {
            AppLog.logError(MainApplication.instance, "Error in MgrConfig: Empty");
            return;
        }
        ServiceBaseConfig mServiceBaseConfig = null;
        try {
            // A parse exception is swallowed and leaves the config null, and that case is then
            // logged together with the raw text.
            mServiceBaseConfig = (ServiceBaseConfig) AnalyticsLogger.fromJson(result, ServiceBaseConfig.class);
        } catch (Exception ignored) {}
        if (mServiceBaseConfig == null) {
            AppLog.logError(MainApplication.instance, "Error in MgrConfig Parse: " + result);
            return;
        }

        // Sections are applied in a fixed order, and each field is passed as it is, null included;
        // whatever a parser throws is logged and never stops the sections that follow.
        try {
            ModelAudio.tryParseConfig(mServiceBaseConfig.AudioLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelAudio.tryParseConfig Error:" + e);
        }

        try {
            ModelDailyImage.tryParseConfig(mServiceBaseConfig.Image);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelDailyImage.tryParseConfig Error:" + e);
        }

        try {
            ModelPlan.tryParseConfig(mServiceBaseConfig.PlansLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelPlan.tryParseConfig Error:" + e);
        }

        try {
            ModelJigsawBg.tryParseConfig(mServiceBaseConfig.PuzzleLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelJigsawBg.tryParseConfig Error:" + e);
        }

        try {
            ModelQuiz.tryParseConfig(mServiceBaseConfig.QuizLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelQuiz.tryParseConfig Error:" + e);
        }

        try {
            ModelQuizBg.tryParseConfig(mServiceBaseConfig.ImageQuiz);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelQuizBg.tryParseConfig Error:" + e);
        }

        try {
            ModelGuideMsg.tryParseConfig(mServiceBaseConfig.ChatGuideLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelGuideMsg.tryParseConfig Error:" + e);
        }

        try {
            ModelTFQuiz.tryParseConfig(mServiceBaseConfig.TFQuizLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelTFQuiz.tryParseConfig Error:" + e);
        }

        try {
            ModelMorningPrayer.tryParseConfig(mServiceBaseConfig.MPrayerLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelMorningPrayer.tryParseConfig Error:" + e);
        }

        try {
            ModelNightPrayer.tryParseConfig(mServiceBaseConfig.NPrayerLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelNightPrayer.tryParseConfig Error:" + e);
        }

        try {
            ModelDevotion.tryParseConfig(mServiceBaseConfig.DevotionLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelDevotion.tryParseConfig Error:" + e);
        }

        try {
            ModelBible.tryParseConfig(mServiceBaseConfig.BibleLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelBible.tryParseConfig Error:" + e);
        }

        try {
            ModelNotifyImage.tryParseConfig(mServiceBaseConfig.NotifyImage);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelNotifyImage.tryParseConfig Error:" + e);
        }


        try {
            ModelStory.tryParseConfig(mServiceBaseConfig.StoryLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelStory.tryParseConfig Error:" + e);
        }

        try {
            ModelClassificationStory.tryParseConfig(mServiceBaseConfig.ClassificationStoryLang);
        } catch (Exception e) {
            AppLog.logError(MainApplication.instance, "ModelClassificationStory.tryParseConfig Error:" + e);
        }
    }


    /**
     * Filled from the reply by fromJson and read in tryParseConfig, one field for each model
     * parser.
     */
    public static class ServiceBaseConfig {
        LangConfig AudioLang;
        LangConfig PlansLang;
        BaseConfig Image;
        LangConfig PuzzleLang;
        LangConfig QuizLang;
        BaseConfig ImageQuiz;
        LangConfig ChatGuideLang;
        LangConfig TFQuizLang;
        LangConfig MPrayerLang;
        LangConfig NPrayerLang;
        LangConfig DevotionLang;
        LangConfig BibleLang;
        BaseConfig NotifyImage;
        LangConfig StoryLang;
        LangConfig ClassificationStoryLang;

        /**
         * The private constructor keeps other classes from creating instances, so they come only
         * from fromJson.
         */
        private ServiceBaseConfig() {}
    }
}
