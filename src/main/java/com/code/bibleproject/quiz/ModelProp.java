/*
 * Every method reads a balance through AppUtil and writes the changed value back under the same
 * fn_prop key, so the keys read and written must match.
 */
package com.code.bibleproject.quiz;

import android.content.Context;

import com.facebook.appevents.AppUtil;

import prefs.Prefs;

// Spends and earns the quiz's coins and props (file fn_prop; AppUtil reads the balances).
public class ModelProp {
    /**
     * This reads, adds and writes the balance: a balance of 10 and a count of 5 store 15, and a
     * negative count lowers it.
     */
    public static void addCoin(Context context, int count) {
        Prefs.putInt(context, "fn_prop", "kn_pp_cn", AppUtil.coinCount(context) + count, 0);
    }

    public static void useCoin(Context context, int count) {
        addCoin(context, -count);
    }

    /**
     * Takes one add-time prop: an unset balance reads as 2, so the first use stores 1.
     */
    public static void useAddTime(Context context) {
        Prefs.putInt(context, "fn_prop", "kn_pp_at", AppUtil.addTimeCount(context) - 1, 2);
    }

    public static void useEraser(Context context) {
        Prefs.putInt(context, "fn_prop", "kn_pp_es", AppUtil.eraserCount(context) - 1, 2);
    }
}
