/*
 * Asks the user for the draw-over-other-apps permission. The grant and later buttons both go to
 * ApplyOverlayClickListener, told apart by the codes 0 and 1. A paragraph ends in a clickable link
 * span. When a result for request code 100 arrives and the permission is now held, the screen
 * closes through onBackPressed. onExit cancels any scheduled task stored in pendingTask, and a
 * show event is logged once the views are built.
 */
package com.code.bibleproject.activity;

import analytics.AnalyticsLogger;

import app.callback.AdditionalInfoLinkSpan;
import app.callback.ApplyOverlayClickListener;
import app.callback.SplashAwareActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.util.concurrent.ScheduledFuture;

import text.Strings;

public class ApplyOverlayActivity extends SplashAwareActivity {
    public static final int unusedCode = 0;
    public View grantButton;
    public TextView laterButton;
    public TextView linkText;
    /**
     * Null when nothing is scheduled; onExit cancels the task and clears this field, so calling
     * onExit twice is harmless.
     */
    public ScheduledFuture pendingTask;


    @Override
    public final void onExit() {
        ScheduledFuture scheduledFuture = this.pendingTask;
        if (scheduledFuture != null) {
            // Passing true interrupts the task if it is already running, not only if it is still
            // queued.
            scheduledFuture.cancel(true);
            this.pendingTask = null;
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.canDrawOverlays exists only from API 23, so the SDK check must come first and
        // short-circuits on older devices. There, and whenever the user returns without granting,
        // the screen stays open.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
            onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_overlay);

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_bar_light), true);
        AppUtil.padBelowStatusBar(findViewById(R.id.ll_overlay_content), this);

        grantButton = findViewById(R.id.btn_overlay_grant);
        laterButton = findViewById(R.id.tv_overlay_later);
        linkText = findViewById(R.id.tv_overlay_info_link);

        grantButton.setOnClickListener(new ApplyOverlayClickListener(this, 0));
        laterButton.setOnClickListener(new ApplyOverlayClickListener(this, 1));

        String appName = getString(R.string.app_name);
        String permissionText = getString(R.string.overlay_permission_text, appName);
        // The trailing space keeps the permission sentence and the link label from running
        // together.
        String prefix = permissionText + " ";
        String grantLabel = getString(R.string.overlay_learn_more);
        String fullText = Strings.concat(prefix, grantLabel);
        SpannableString spannableString = new SpannableString(fullText);
        AdditionalInfoLinkSpan clickableSpan = new AdditionalInfoLinkSpan(this, 0);
        // Both offsets come from the prefix, so the span covers exactly the label: a 40-character
        // prefix and a 10-character label give the range 40 to 50.
        int prefixLength = prefix.length();
        int totalLength = prefix.length();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would not join the
        // link.
        spannableString.setSpan(clickableSpan, prefixLength, grantLabel.length() + totalLength, 33);

        linkText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, and the
        // link would do nothing.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // The event is logged with no parameters each time onCreate runs, including re-creation
        // after rotation.
        AnalyticsLogger.logEvent(this, "A_O_A_SH", null);
    }
}
