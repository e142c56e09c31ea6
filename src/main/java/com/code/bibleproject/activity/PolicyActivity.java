/*
 * Shows the privacy policy in a WebView, with a Lottie loading view covering the content while the
 * page loads. showLoading switches between the two layouts, and onExit stops and drops the
 * animation.
 */
package com.code.bibleproject.activity;

import app.callback.PolicyWebViewClient;
import app.callback.SplashAwareActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

public class PolicyActivity extends SplashAwareActivity implements  View.OnClickListener {
    public LottieAnimationView animationView;
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_activity);

        // Status bar colour 0, which is fully transparent.
        AppUtil.setStatusBarColor(this, 0, true);

        TextView titleView = findViewById(R.id.tv_header_title);

        titleView.setText(R.string.lbl_policy);
        findViewById(R.id.btn_header_back).setOnClickListener(this);

        contentLayout = findViewById(R.id.ll_policy_content);
        animationView = findViewById(R.id.lav_loading_data);
        loadingLayout = findViewById(R.id.rl_policy_loading);
        // The loading layout is shown before the page request starts.
        showLoading(true);

        WebView webView = findViewById(R.id.wv_policy);
        // JavaScript is turned on for the loaded policy page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://privacy.example/privacy.html");
        webView.setWebViewClient(new PolicyWebViewClient(this, 0));
    }

    /**
     * true hides the content and plays the animation; false shows the content and hides the loader
     * but leaves the animation running.
     */
    public void showLoading(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_header_back) {
            super.onBackPressed();
        }
    }

    @Override
    public void onExit() {
        // The field is cleared after its listeners are removed and the animation is stopped, so
        // the null check makes a second onExit do nothing.
        if (animationView != null) {
            animationView.removeAllAnimatorListeners();
            animationView.cancelAnimation();
            animationView.clearAnimation();
            animationView = null;
        }
    }
}
