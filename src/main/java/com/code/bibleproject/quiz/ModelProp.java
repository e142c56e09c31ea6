package com.code.bibleproject.quiz;

import android.content.Context;

import com.facebook.appevents.n_2;

import prefs.Prefs;

// Spends and earns the quiz's coins and props (file fn_prop; n_2 reads the balances).
public class ModelProp {
    public static void addCoin(Context context, int count) {
        Prefs.putInt(context, "fn_prop", "kn_pp_cn", n_2.n(context) + count, 0);
    }

    public static void useCoin(Context context, int count) {
        addCoin(context, -count);
    }

    public static void useAddTime(Context context) {
        Prefs.putInt(context, "fn_prop", "kn_pp_at", n_2.l(context) - 1, 2);
    }

    public static void useEraser(Context context) {
        Prefs.putInt(context, "fn_prop", "kn_pp_es", n_2.r(context) - 1, 2);
    }
}
