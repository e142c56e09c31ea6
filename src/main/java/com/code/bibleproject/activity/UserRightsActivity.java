/*
 * Lets the user submit a key for a data rights request. On confirm, the code checks that no
 * request has been sent from this screen and that the key is non-empty. It then sends a JSON
 * request with two callbacks, applies privacy consent and saves a preference flag. Back and finish
 * both use the same slide animation.
 */
package com.code.bibleproject.activity;

import ads.PrivacyOptionsTask;

import analytics.AnalyticsLogger;

import app.callback.SplashAwareActivity;
import app.callback.UserRightsCallback;
import app.init.SdkInitializer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.facebook.appevents.ClientUtil;
import com.facebook.appevents.AppUtil;
import com.google.gson.JsonObject;

public class UserRightsActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public View backButton;
    public EditText keyInput;
    /**
     * Starts true and becomes false once a request is sent; while false, confirm only shows a
     * toast.
     */
    public boolean canSubmit = true;

    @Override
    public final void onExit() {
    }

    @Override
    public final void finish() {
        super.finish();
        // The animation is set after super, so this slide replaces the default close transition.
        // onBackPressed does the same below.
        overridePendingTransition(R.anim.slide_in_top, R.anim.anim_stay);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_top, R.anim.anim_stay);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.user_rights_back) {
            onBackPressed();
        } else if (id == R.id.btn_confirm) {
            if (!canSubmit) {
                Toast.makeText(this, getResources().getString(R.string.r_score), Toast.LENGTH_SHORT).show();
            } else {
                final String key = keyInput.getText().toString();
                if (key.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.right_key_rem), Toast.LENGTH_SHORT).show();
                } else {
                    // The base request body from ClientUtil is extended with the dlt flag and the
                    // entered key under k_c.
                    final JsonObject json = ClientUtil.requestJson(this);
                    json.addProperty("dlt", 1);
                    json.addProperty("k_c", key);
                    // Cleared before sending, so a second tap while the request is out is refused
                    // with the toast above.
                    canSubmit = false;
                    AnalyticsLogger.sendRequest(json, new UserRightsCallback(this), new UserRightsCallback(this));
                    SdkInitializer.applyPrivacyConsent(this, true);
                    prefs.Prefs.save(this, "f_r_a_p_a_p", "k_req_lmt", Boolean.TRUE, Boolean.FALSE);
                }
            }
            // Runs after every confirm tap, whether or not a request was sent. Any exception
            // thrown while posting it is ignored.
            try {
                runOnUiThread(new PrivacyOptionsTask(this));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rights);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_color), false);
        backButton = findViewById(R.id.user_rights_back);
        backButton.setOnClickListener(this);
        Button confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
        keyInput = findViewById(R.id.edit_key);
    }
}
