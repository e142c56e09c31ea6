/*
 * Shows a card-style variant of the overlay-permission prompt. It slides down when finished and
 * animates the card in on start. As in the full-screen version, the grant and close views go to
 * one listener type, told apart by the codes 0 and 1. A trailing link span is added, and returning
 * from request code 100 with the permission granted closes the screen. It logs its own show event,
 * separate from the full-screen prompt's event, and onExit cancels any task stored in pendingTask.
 */
package com.code.bibleproject.activity;

import analytics.AnalyticsLogger;

import app.callback.AdditionalInfoLinkSpan;
import app.callback.ApplyOverlayCardClickListener;
import app.callback.SplashAwareActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import anim.EaseInterpolator;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.util.concurrent.ScheduledFuture;

import text.Strings;

public class ApplyOverlayCardActivity extends SplashAwareActivity {
    public static final int unusedCode = 0;
    public View animatedView;
    public View grantButton;
    public View laterButton;
    public TextView linkText;
    /**
     * Stays null until some code stores a scheduled task; onExit cancels it with interruption and
     * clears it.
     */
    public ScheduledFuture pendingTask;


    @Override
    public final void onExit() {
        ScheduledFuture scheduledFuture = this.pendingTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            this.pendingTask = null;
        }
    }


    @Override
    public final void finish() {
        // The transition override must follow finish to apply to this exit. The 0 means the screen
        // underneath gets no enter animation while the card plays anim_exit_down.
        super.finish();
        overridePendingTransition(0, R.anim.anim_exit_down);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and only from API 23, where canDrawOverlays exists;
        // without the permission the card stays shown.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
            onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_overlay_card);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);

        grantButton = findViewById(R.id.btn_overlay_card_grant);
        // The close view, not a text button, carries the code 1 "later" path here.
        laterButton = findViewById(R.id.close_view);
        animatedView = findViewById(R.id.overlay_card);
        linkText = findViewById(R.id.tv_overlay_info_link);

        grantButton.setOnClickListener(new ApplyOverlayCardClickListener(this, 0));
        laterButton.setOnClickListener(new ApplyOverlayCardClickListener(this, 1));

        String appName = getString(R.string.app_name);
        String permissionText = getString(R.string.overlay_permission_text, appName);
        String prefix = permissionText + " ";
        String grantLabel = getString(R.string.overlay_learn_more);
        String fullText = Strings.concat(prefix, grantLabel);
        SpannableString spannableString = new SpannableString(fullText);
        // This span variant uses 1 where the full-screen prompt uses 0, so the span can tell which
        // screen opened it.
        AdditionalInfoLinkSpan clickableSpan = new AdditionalInfoLinkSpan(this, 1);
        int prefixLength = prefix.length();
        int totalLength = prefix.length();
        // The span runs from the end of the prefix to the end of the text, for example 40 to 50
        // for a 40-character prefix and a 10-character label. The 33 flag is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(clickableSpan, prefixLength, grantLabel.length() + totalLength, 33);

        linkText.setText(spannableString);
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        // The animation comes from the fade_in resource and runs only on the card view, not the
        // whole window.
        Animation slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        EaseInterpolator interpolator = new EaseInterpolator();
        // EaseInterpolator replaces whatever interpolator the loaded animation defines.
        slideUpAnimation.setInterpolator(interpolator);
        animatedView.startAnimation(slideUpAnimation);

        // A_O_PP_SH differs from the full-screen prompt's A_O_A_SH, so the two screens are counted
        // separately.
        AnalyticsLogger.logEvent(this, "A_O_PP_SH", null);
    }
}
