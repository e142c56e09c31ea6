package com.facebook.applinks;

import android.content.Context;

import com.code.bibleproject.quiz.ModelQuiz;

import org.json.JSONObject;

import audio.SoundPlayer;
import prefs.Prefs;
import versioning.VersionInfo;

// App logic under a library name: the quiz music and sound switches (file fn_qz) and the
// current quiz level; a and parseVersion are library state kept here.
public final class QuizSettings {
    // The Facebook logger adapter that SdkInitializer keeps.
    public static Object a;

    // The Ignite service's version answer.
    public static VersionInfo parseVersion(JSONObject json) {
        return new VersionInfo(true, json.optString("version"), json.optInt("status"));
    }

    public static boolean isMusicOn(Context context) {
        return Prefs.get(context, "fn_qz", "kn_qz_mu", Boolean.TRUE);
    }

    public static boolean isSoundOn(Context context) {
        return Prefs.get(context, "fn_qz", "kn_qz_sd", Boolean.TRUE);
    }

    public static int currentLevelId(Context context) {
        return ModelQuiz.getCurQuizLevel().level_id;
    }

    // Applies the saved sound switch at start.
    public static void applySoundSetting(Context context) {
        SoundPlayer.soundMuted = !isSoundOn(context);
    }
}
