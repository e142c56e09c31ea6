/*
 * Registers the device with the signup endpoint and sends the client request data together with
 * stored attribution and affiliate values. checkLogin builds and posts the request.
 * ConfigRequestCallback in mode 0 sends a success to onRegisterSuccess, which sets the stored flag
 * checked by later calls.
 */
package com.code.bibleproject.remote;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.appevents.ClientUtil;
import com.google.gson.JsonObject;

import analytics.AnalyticsLogger;

import prefs.Prefs;

import util.AdCountChecker;

public class MgrRegister {

    public static void onRegisterSuccess(Context context, String data) {
        handleRegisterResponse(context, data);
    }

    public static void checkLogin(Context context, boolean forceReRegister) {
        Boolean mRegisterSuccess = Prefs.getValue(context, "f_r_a_p_a_p", "k_reg_suc", false);
        // Once the flag is set, calls return at once unless forceReRegister is true; a request
        // that never succeeds leaves the flag false, so the next call tries again.
        if (mRegisterSuccess && !forceReRegister) return;

        JsonObject values = ClientUtil.requestJson(context);
        Boolean mAttSuccess = Prefs.getValue(context, "f_r_a_p_a_p", "k_att_suc", false);
        // The TA object is sent only when attribution is flagged as successful, and each of TA1 to
        // TA9 is read from a stored string.
        if (mAttSuccess) {
            JsonObject attData = new JsonObject();
            attData.addProperty("TA1", AdCountChecker.getString(context, "att_tktk"));
            attData.addProperty("TA2", AdCountChecker.getString(context, "att_tknm"));
            attData.addProperty("TA3", AdCountChecker.getString(context, "att_ntwk"));
            attData.addProperty("TA4", AdCountChecker.getString(context, "att_camp"));
            attData.addProperty("TA5", AdCountChecker.getString(context, "att_adgp"));
            attData.addProperty("TA6", AdCountChecker.getString(context, "att_crtv"));
            attData.addProperty("TA7", AdCountChecker.getString(context, "att_cklb"));
            attData.addProperty("TA8", AdCountChecker.getString(context, "att_adid"));
            attData.addProperty("TA9", AdCountChecker.getString(context, "att_fbrf"));
            values.add("TA", attData);
        }

        String aff_cd = Prefs.getValue(context, "aff_fl", "aff_cd", "");
        // Empty or missing affiliate values are left out rather than sent as blank TB or TC
        // properties.
        if (!TextUtils.isEmpty(aff_cd)) {
            values.addProperty("TB", aff_cd);
        }
        String aff_uid = Prefs.getValue(context, "aff_fl", "aff_uid", "");
        if (!TextUtils.isEmpty(aff_uid)) {
            values.addProperty("TC", aff_uid);
        }
        AnalyticsLogger.postRequest("https://api.service.example/req/signup", values,
                new ConfigRequestCallback(context, 0));
    }

    /**
     * The response body is ignored, so any successful reply counts as a registration.
     */
    private static void handleRegisterResponse(Context context, String result) {
        Prefs.putValue(context, "f_r_a_p_a_p", "k_reg_suc", true, false);
    }
}
