/*
 * Shows the terms of service page in a WebView, with a loading animation covering the content
 * until it is swapped out. showLoading toggles between the animation layout and the content
 * layout. onCreate turns loading on before the page is requested, and onExit stops the animation
 * and drops the reference.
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

public class TermsServiceActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int NO_FLAG = 0;

    public RelativeLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    public LinearLayout contentLayout;

    @Override
    public final void onExit() {
        // The null check lets onExit run twice safely, because the field is cleared at the end.
        if (loadingAnimation != null) {
            loadingAnimation.removeAllAnimatorListeners();
            loadingAnimation.cancelAnimation();
            loadingAnimation.clearAnimation();
            loadingAnimation = null;
        }
    }

    /**
     * Only the true branch starts the animation. The false branch hides its layout without
     * cancelling it.
     */
    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        AppUtil.setStatusBarColor(this, 0, true);
        ((TextView) findViewById(R.id.tv_header)).setText(R.string.terms_service);
        findViewById(R.id.btn_back).setOnClickListener(this);
        contentLayout = findViewById(R.id.web_layout);
        loadingAnimation = findViewById(R.id.loading_view);
        loadingLayout = findViewById(R.id.load_parent);
        // Called after all three views are looked up, because showLoading uses each of them.
        showLoading(true);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://terms.example/terms.html");
        webView.setWebViewClient(new PolicyWebViewClient(this, 1));
    }
}
