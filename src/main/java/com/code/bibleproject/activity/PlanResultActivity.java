/*
 * Shows the result of one day of a reading plan, using the plan id, day number and total days
 * passed in the intent. It picks the complete or incomplete look, draws the percentage and sets a
 * matching ad request label. onCreate ends by scheduling a native ad slot timeout on the card
 * container. showResultCard reveals the card and starts the native ad load, and onShowAd loads the
 * ad later only if the card is already shown and has no loader. The plan button either opens the
 * next day or returns to the main screen, and onResume decides whether to offer the widget card.
 * onExit resets the ad loader, cancels the scheduled task and clears the shared label.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRequestFactory;
import ads.AdShowListener;

import action.ProgressCallback;

import analytics.AnalyticsLogger;

import app.callback.SplashAwareActivity;

import adshow.AdShowHelper;

import adload.AdLoadHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.widget2.WidgetHelper;

import com.code.bibleproject.R;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.AppUtil;

import counter.ReadCounter;

import ads.NativeAdSlot;

import java.util.concurrent.ScheduledFuture;

import logging.AppLog;

import config.AppConfig;

/**
 * Màn hình kết quả hoàn thành ngày học
 * Hiển thị % hoàn thành và lời động viên
 */
public class PlanResultActivity extends SplashAwareActivity implements View.OnClickListener, AdShowListener {
    public TextView subtitleView;
    public TextView planButtonText;

    public LinearLayout planButton;

    public ImageView completeIcon;

    public ProgressBar progressBar;
    public TextView progressTextView;

    // Views để hiển thị ad
    public LinearLayout resultCard;
    public AdController adLoader;
    /**
     * Set once showResultCard has asked for the ad; onShowAd checks it so a later load happens
     * only after the card is visible.
     */
    public boolean adRequested;

    /**
     * Filled from intent extras; all three stay 0 when an extra is missing.
     */
    public int planId;
    public int currentDay;
    public int totalDays;
    public View closeButton;

    public TextView titleView;
    /**
     * Handle returned by NativeAdSlot.scheduleTimeout, cancelled in onExit.
     */
    public ScheduledFuture pendingTask;

    public ImageView backgroundIcon;

    public FrameLayout adContainer;
    public View cardContainer;

    /**
     * While false, backing out of this screen also calls AppGate.markBackLeft(2).
     */
    public boolean fromBack;
    /**
     * Makes the widget-card event fire at most once per activity instance, even though onResume
     * runs many times.
     */
    public boolean widgetShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_result);

        Intent intent = getIntent();
        // Without an intent the fields stay 0 and no open event is logged.
        if (intent != null) {
            planId = intent.getIntExtra("e_p_r_a_i_k", 0);
            currentDay = intent.getIntExtra("e_p_r_a_f_d_k", 0);
            totalDays = intent.getIntExtra("e_p_r_a_t_d_k", 0);

            Bundle bundle = new Bundle();
            bundle.putInt("kpi", planId);
            bundle.putInt("pd", currentDay);
            AnalyticsLogger.logEvent(PlanResultActivity.this, "F_D_P", bundle);
        }

        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
        completeIcon = findViewById(R.id.iv_result_complete_icon);
        titleView = findViewById(R.id.tv_result_title);
        progressBar = findViewById(R.id.pb_result_progress);
        progressTextView = findViewById(R.id.tv_result_progress_text);
        subtitleView = findViewById(R.id.tv_result_subtitle);
        planButton = findViewById(R.id.ll_result_plan_button);
        planButtonText = findViewById(R.id.tv_result_plan_button_text);
        planButton.setOnClickListener(this);

        resultCard = findViewById(R.id.ll_result_card);

        closeButton = findViewById(R.id.btn_header_close);
        closeButton.setOnClickListener(this);

        backgroundIcon = findViewById(R.id.iv_result_background_icon);
        adContainer = findViewById(R.id.fl_result_plan_ad_container);

        cardContainer = findViewById(R.id.ll_result_card_container);
        // The card stays hidden until showResultCard makes it visible.
        resultCard.setVisibility(View.GONE);
        // Integer percentage, truncated: day 3 of 7 gives 300 / 7 = 42, and the last day gives
        // 100.
        int progressPercentage = (currentDay * 100) / totalDays;

        // Any day before the last counts as incomplete; reaching or passing the total selects the
        // complete look.
        if (currentDay < totalDays) {
            backgroundIcon.setImageResource(R.drawable.ic_result_bg_v2);
            completeIcon.setImageResource(R.drawable.ic_reading_plan_incomplete);
            titleView.setText(R.string.lbl_plan_day_not_complete);
            progressBar.setProgress(progressPercentage);
            progressTextView.setText(String.format(getResources().getString(R.string.lbl_plan_day_progress), progressPercentage));
            subtitleView.setText(String.format(getResources().getString(R.string.lbl_plan_day_not_complete_message), currentDay));

            planButtonText.setText(R.string.lbl_plan_day_not_complete_button);

            // Static label read by the ad request code; onExit resets it to null so it does not
            // carry over to other screens.
            AdRequestFactory.requestLabel = getString(R.string.lbl_ad_result_not_complete_banner, AppConfig.appName);
        } else {
            backgroundIcon.setImageResource(R.drawable.ic_result_bg_v1);
            completeIcon.setImageResource(R.drawable.ic_reading_plan_complete);
            titleView.setText(R.string.lbl_plan_day_complete);
            progressBar.setProgress(progressPercentage);
            progressTextView.setText(String.format(getResources().getString(R.string.lbl_plan_day_progress), progressPercentage));
            subtitleView.setText(String.format(getResources().getString(R.string.lbl_plan_day_complete_message), currentDay));

            planButtonText.setText(R.string.lbl_plan_day_complete_button);


            AdRequestFactory.requestLabel = getString(R.string.lbl_ad_result_complete_banner, AppConfig.appName);
        }

        AdLoadHelper.preload(PlanResultActivity.this);
        AdShowHelper.attach(PlanResultActivity.this);

        // Scheduled only after the views and the label are set, because it is handed cardContainer
        // and this activity.
        pendingTask = NativeAdSlot.scheduleTimeout(this, cardContainer, new ProgressCallback(this, 18));
    }

    public void showResultCard() {
        // Hiện card với animation
        resultCard.setVisibility(View.VISIBLE);
        // A fade-in layout animation is applied to the card's children in their normal order.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(PlanResultActivity.this, R.anim.layout_anim_fade_in);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        resultCard.setLayoutAnimation(animationController);

        // Loading starts here, once the card is shown, and adRequested records that for onShowAd.
        adLoader = AdLoadHelper.loadNativeAd(this, adContainer, "N_P_R_P");
        adRequested = true;
    }

    @Override
    public void onShowAd() {
        // Loads only when the card has been shown and no loader exists yet, so the same container
        // never gets a second load.
        if (adRequested && adLoader == null) {
            adLoader = AdLoadHelper.loadNativeAd(this, adContainer, "N_P_R_P");
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; the mark after it is skipped when fromBack is set.
        super.onBackPressed();
        if (!fromBack) {
            android.support.v4.media.session.AppGate.markBackLeft(2);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_close:
                onBackPressed();
                break;
            case R.id.ll_result_plan_button:
                // Incomplete day: opens the same plan at the next day, e.g. day 3 of 7 opens day
                // 4.
                if (currentDay < totalDays) {
                    Intent intent = new Intent(PlanResultActivity.this, DailyPlanActivity.class);
                    intent.putExtra("e_d_p_a_i_k", planId); // Plan ID
                    intent.putExtra("e_d_p_a_d_k", currentDay + 1); // Mở ngày tiếp theo
                    intent.putExtra("Key_Enter_From", "Value_Enter_From_Plan_Result");
                    startActivity(intent);
                } else {
                    // Finished plan: returns to the main screen at position 3.
                    MainActivity.openMainAtPosition(3, PlanResultActivity.this);
                }
                // Finishing in both branches removes this result screen from the back stack.
                finish();
                break;
            case R.id.v_result_top_widget:
            case R.id.v_result_bottom_widget:
                // Both widget views send the same pin request for the plan widget.
                WidgetHelper.requestPinWidget(this, "BIBLE_PLAN", "Value_Enter_From_Plan_Result");
                break;
        }
    }

    @Override
    public void onExit() {
        if (adLoader != null) {
            adLoader.reset();
        }

        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        // Clears the static label set in onCreate.
        AdRequestFactory.requestLabel = null;
    }
    @Override
    public void onResume() {
        super.onResume();

        View topWidgetView = findViewById(R.id.v_result_top_widget);
        View bottomWidgetView = findViewById(R.id.v_result_bottom_widget);

        try {
            // Compares seconds against a remote delay given in hours; a delay of 24 needs more
            // than 86400 elapsed seconds before the widget card can appear.
            if (ReadCounter.elapsedSeconds(this) >
                    PrefRemoteConfig.getWidgetDelayHoursShowPlanResultCard(this) * 3600) {
                boolean hasWidget = WidgetHelper.isWidgetInstalled(PlanResultActivity.this, "BIBLE_PLAN");
                // The top widget view is shown only while no plan widget is installed; the bottom
                // view keeps its layout visibility.
                topWidgetView.setVisibility(hasWidget ? View.GONE : View.VISIBLE);
                if(!hasWidget && !widgetShown) {
                    widgetShown = true;
                    AnalyticsLogger.logEvent(PlanResultActivity.this, "S_W_C_PR", null);
                }
                // Listeners are attached only once the delay has passed, so before that these
                // views get no listener here.
                topWidgetView.setOnClickListener(this);
                bottomWidgetView.setOnClickListener(this);
            } else {
                topWidgetView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure reading the counter, the config or the widget state hides the top widget
            // card and logs the message, and onResume does not crash.
            if (topWidgetView != null) {
                topWidgetView.setVisibility(View.GONE);
            }
            AppLog.log(this, "PlanResult Error refreshWidgetCard:" + e.getMessage());
        }
    }

}
