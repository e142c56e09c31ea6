/*
 * Fetches the app's remote configuration and stores each known key into typed remote preferences.
 * checkRequestRemoteConfig checks two in-memory timestamps: a 30-minute cooldown after any request
 * and a 12-hour wait after a success. Only then does requestRemoteConfig post the request, and
 * ConfigRequestCallback in mode 1 sends the reply to onRemoteConfigSuccess. parseAndSaveConfig
 * reads a fixed list of keys, each through the helper for its expected type, so a key missing from
 * that list is never stored. Both timestamps reset with the process, and while both are zero a
 * check sends a request whenever the network is available.
 */
package com.code.bibleproject.remote;

import android.content.Context;

import com.facebook.appevents.ClientUtil;
import com.google.gson.JsonObject;

import analytics.AnalyticsLogger;

import util.AdCountChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefRemote {

    /**
     * 12 hours in millis: 12 × 3,600,000.
     */
    static final long Request_Success_Millis = 43200000L;
    /**
     * 30 minutes in millis: 30 × 60,000.
     */
    static final long Request_CD_Millis = 1800000L;
    /**
     * Epoch millis of the last send and the last success; zero means none yet in this process, and
     * a zero value skips its window check.
     */
    static long last_request_time = 0L;
    static long last_success_time = 0L;

    public static void onRemoteConfigSuccess(Context context, String data) {
        handleRemoteConfigResponse(context, data);
    }

    public static void checkRequestRemoteConfig(Context context) {
        if (!AdCountChecker.isNetworkAvailable(context)) return;
        long cur_time = System.currentTimeMillis();
        if (last_request_time != 0L) {
            // Example: a request 10 minutes ago gives 600,000 < 1,800,000, so the method returns;
            // a request with no reply can therefore be retried after 30 minutes.
            if (cur_time - last_request_time < Request_CD_Millis) {
                return;
            }
        }
        if (last_success_time != 0L) {
            // A success within the last 12 hours blocks a new fetch even after the cooldown has
            // passed.
            if (cur_time - last_success_time < Request_Success_Millis) {
                return;
            }
        }
        requestRemoteConfig(context);
    }

    private static void handleRemoteConfigResponse(Context context, String result) {
        // The success time is set before parsing, so a malformed body still holds off fetches for
        // 12 hours.
        last_success_time = System.currentTimeMillis();
        parseAndSaveConfig(context, result);
    }

    private static void parseAndSaveConfig(Context context, String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {}
        // An invalid body leaves json null, so nothing is stored and every earlier value stays as
        // it was.
        if (json == null) return;

        //======================================== Boolean

        tryParseBooleanConfig(context, json, "k_s_p_e");

        // A key absent from the reply is skipped, so its stored value stays, and a value that
        // fails to convert to the helper's type is dropped the same way.
        tryParseBooleanConfig(context, json, "a_n_l");

        tryParseBooleanConfig(context, json, "m_n_l");

        //======================================== Long

        tryParseLongConfig(context, json, "k_s_p_c_h_s");

        tryParseLongConfig(context, json, "k_s_p_c_t_s");

        tryParseLongConfig(context, json, "k_s_p_c_l_s");

        tryParseLongConfig(context, json, "k_s_p_l_s");

        tryParseLongConfig(context, json, "k_s_p_v_c_l_s");

        tryParseLongConfig(context, json, "k_s_p_v_l_s");

        // This key is read as a string while its neighbours are numbers; the helper picked for a
        // key decides the type under which it is stored.
        tryParseStringConfig(context, json, "a_i_l_n_v12");

        tryParseIntConfig(context, json, "i_i_l_h_v12");

        tryParseLongConfig(context, json, "i_l_i_m_v12");

        //======================================== Int

        tryParseIntConfig(context, json, "m_i");

        //======================================== Int

        tryParseIntConfig(context, json, "c_l_c");

        tryParseIntConfig(context, json, "k_f_d_c_l_c");

        tryParseIntConfig(context, json, "k_s_g_c");

        //======================================== Int

        tryParseIntConfig(context, json, "s_n_c");

        tryParseIntConfig(context, json, "c_r_d_c_h");

        //======================================== Boolean

        tryParseBooleanConfig(context, json, "a_f_w_p");

        tryParseBooleanConfig(context, json, "u_f_w_n");

        //======================================== Int

        tryParseIntConfig(context, json, "v16_d_n_d_s");

        tryParseIntConfig(context, json, "o_p_s_f");

        //======================================== Boolean

        tryParseBooleanConfig(context, json, "f_mn_n_e_s");

        tryParseBooleanConfig(context, json, "f_qz_n_e_s");

        tryParseBooleanConfig(context, json, "f_p_n_e_s");

        tryParseBooleanConfig(context, json, "f_fp_n_e_s");

        tryParseBooleanConfig(context, json, "f_rv_n_e_s");

        tryParseBooleanConfig(context, json, "f_mr_n_e_s");

        tryParseBooleanConfig(context, json, "f_dv_n_e_s");

        tryParseBooleanConfig(context, json, "f_ch_n_e_s");

        tryParseBooleanConfig(context, json, "f_fr_n_e_s");

        tryParseBooleanConfig(context, json, "f_fq_n_e_s");

        tryParseBooleanConfig(context, json, "f_fmn_n_e_s");

        tryParseBooleanConfig(context, json, "f_ffp_n_e_s");

        //======================================== Boolean

        tryParseBooleanConfig(context, json, "s_b_i_pn");

        tryParseBooleanConfig(context, json, "s_b_i_rd");

        tryParseBooleanConfig(context, json, "s_b_i_mn");

        tryParseBooleanConfig(context, json, "s_b_i_fp");

        tryParseBooleanConfig(context, json, "s_b_i_dn");

        tryParseBooleanConfig(context, json, "s_b_i_vs");

        tryParseBooleanConfig(context, json, "k_m_c_b");

        tryParseBooleanConfig(context, json, "k_e_c_m_n");

        tryParseIntConfig(context, json, "k_p_a_n_i_s");

        tryParseIntConfig(context, json, "k_q_p_a_n_i_s");

        tryParseLongConfig(context, json, "k_c_r_i");
        tryParseLongConfig(context, json, "k_c_r_f_i");

        //======================================== String
        tryParseStringConfig(context, json, "k_am_ii_u_a");
        tryParseStringConfig(context, json, "k_am_rr_u_a");
        tryParseStringConfig(context, json, "k_am_nn_u_a");
        tryParseStringConfig(context, json, "k_am_oo_u_a");
        tryParseStringConfig(context, json, "k_am_bb_u");

        //======================================== String

        tryParseStringConfig(context, json, "k_mx_ii_u_a");
        tryParseStringConfig(context, json, "k_mx_rr_u_a");
        tryParseStringConfig(context, json, "k_mx_nn_u_a");
        tryParseStringConfig(context, json, "k_mx_oo_u_a");
        tryParseStringConfig(context, json, "k_mx_bb_u");

        tryParseIntConfig(context, json, "k_lv_dt_lm_h");

        //======================================== Boolean
        tryParseBooleanConfig(context, json, "f_mn_w_e_s");

        tryParseBooleanConfig(context, json, "f_mn_fw_e_s");

        tryParseBooleanConfig(context, json, "f_rv_w_e_s");

        tryParseBooleanConfig(context, json, "f_fs_w_e_s");

        tryParseBooleanConfig(context, json, "f_fd_w_e_s");

        tryParseBooleanConfig(context, json, "f_fbt_w_e_s");

        tryParseBooleanConfig(context, json, "f_fbp_w_e_s");

        tryParseBooleanConfig(context, json, "f_fbb_w_e_s");

        tryParseBooleanConfig(context, json, "f_fttp_w_e_s");

        tryParseBooleanConfig(context, json, "f_ft_fp_w_e_s");

        tryParseBooleanConfig(context, json, "k_f_pl_w_e_s");

        tryParseBooleanConfig(context, json, "k_f_tfq_w_e_s");

        tryParseBooleanConfig(context, json, "f_f_r_s_e_s");


        tryParseBooleanConfig(context, json, "f_mn_s_w_s");

        tryParseBooleanConfig(context, json, "f_mn_s_w_fs");


        tryParseIntConfig(context, json, "k_w_d_h_s_rc");

        tryParseIntConfig(context, json, "k_w_d_h_s_p_rc");

        tryParseIntConfig(context, json, "k_w_d_h_s_r_rc");

        tryParseIntConfig(context, json, "k_wd_hs_rp_c");


        tryParseIntConfig(context, json, "s_tfq_dl_sec");


        tryParseIntConfig(context, json, "kndls_dv_tp");

        tryParseIntConfig(context, json, "kndls_dv_md");

        tryParseIntConfig(context, json, "kndls_dv_bt");

        tryParseIntConfig(context, json, "k_iad_ds_bs_v23");

    }

    public static void requestRemoteConfig(Context context) {
        // Set before posting so the cooldown counts from the send, whether or not a reply arrives.
        last_request_time = System.currentTimeMillis();
        JsonObject values = ClientUtil.requestJson(context);
        String LINK_REQUEST_REMOTE_CONFIG = "https://api.service.example/reg/configapp";
        AnalyticsLogger.postRequest(LINK_REQUEST_REMOTE_CONFIG, values, new ConfigRequestCallback(context, 1));
    }

    /**
     * A value that is not a boolean makes getBoolean throw, and the catch keeps the old stored
     * value; org.json also accepts the strings "true" and "false" here.
     */
    private static void tryParseBooleanConfig(Context context, JSONObject json, String key) {
        if (json.has(key)) {
            try {
                PrefRemoteConfig.setBooleanRemotePref(context, key, json.getBoolean(key));
            } catch (Exception ignored) {}
        }
    }

    /**
     * getInt converts numbers and numeric strings, so 2.9 is stored as 2, and a value it cannot
     * convert is skipped without any trace.
     */
    private static void tryParseIntConfig(Context context, JSONObject json, String key) {
        if (json.has(key)) {
            try {
                PrefRemoteConfig.setIntRemotePref(context, key, json.getInt(key));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Works like the int helper but keeps the full long range, so a value of 2^31 or more belongs
     * here rather than with getInt.
     */
    private static void tryParseLongConfig(Context context, JSONObject json, String key) {
        if (json.has(key)) {
            try {
                PrefRemoteConfig.setLongRemotePref(context, key, json.getLong(key));
            } catch (Exception ignored) {}
        }
    }

    /**
     * getString turns a non-string value such as a number into its text instead of failing, so 5
     * is stored as "5".
     */
    private static void tryParseStringConfig(Context context, JSONObject json, String key) {
        if (json.has(key)) {
            try {
                PrefRemoteConfig.setStringRemotePref(context, key, json.getString(key));
            } catch (Exception ignored) {}
        }
    }
}
