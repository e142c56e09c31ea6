/*
 * Detail screen for one plan, chosen by the plan id in the intent. onCreate wires views and the
 * scroll listener, loads the plan and its membership, and rejoins the plan when opened with the
 * i_u_t_m_p flag. It also sets the shared share text, logs the entry source and preloads ads.
 * onResume reloads the plan and its progress each time and rebuilds the image and detail list.
 * Shortly after a back event it may show a native ad slot, whose ScheduledFuture is kept in
 * scheduledTask. onExit cancels that task, resets adController and clears the static share text.
 */
package com.code.bibleproject.activity;

import ads.AdController;
import ads.AdRequestFactory;
import ads.ScrollListener;

import analytics.AnalyticsLogger;

import notifyview.RemoteNotifyHelper;

import app.callback.SplashAwareActivity;
import app.callback.DispatchRunnable;

import adapter.PlanDetailAdapter;

import plans.PlanRepository;

import ads.NativeAdSlot;

import adload.AdLoadHelper;

import notifytype.NotifyType;

import info.AppInfo;

import app.widget2.WidgetHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.code.bibleproject.R;
import com.code.bibleproject.customView.CircleProgressBar;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.facebook.appevents.PlanMembership;
import com.facebook.appevents.AppUtil;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

public class StartPlanActivity extends SplashAwareActivity implements View.OnClickListener {

    public PlanEntry planEntry;
    public int planId;
    public RecyclerView recyclerView;
    public ImageView planPicture;
    public CircleProgressBar progressBar;
    public TextView titleText;
    public TextView descText;
    /**
     * Captured in onCreate before any rejoin, so the logged "mp" flag reflects membership at the
     * moment the screen opened.
     */
    public boolean memberPlan = false;
    public boolean pending;
    public final Rect visibleRect = new Rect();
    public View anchorView;
    public FrameLayout frame;
    public AdController adController;

    public static final int MODE_DEFAULT = 0;

    @Override
    public final void onExit() {
        if (scheduledTask != null) {
            // cancel(true) may interrupt a running task; the field is nulled so a repeated onExit
            // does nothing.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
        if (adController != null) {
            adController.reset();
            adController = null;
        }
        // Clears the static share text set in onCreate, so it does not remain once this screen
        // exits.
        AdRequestFactory.shareText = null;
    }


    public NestedScrollView scrollView;
    public LinearLayout headerLayout;
    public ImageView headerImage;
    public FrameLayout backFrame;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // When MainActivity.isAlive is false, the main screen is started so that backing out lands
        // on it.
        if (!MainActivity.isAlive) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.plan_header_back) {
            onBackPressed();
        }

    }

    public ScheduledFuture scheduledTask;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_plan);
        // Registers remote notification handling for the PLAN type while this screen is created.
        RemoteNotifyHelper.register(this, NotifyType.PLAN);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.store_page_background), true);

        anchorView = findViewById(R.id.anchor_view);
        planPicture = (ImageView) findViewById(R.id.plan_start_image);
        titleText = (TextView) findViewById(R.id.plan_title);
        descText = (TextView) findViewById(R.id.plan_desc);
        progressBar = (CircleProgressBar) findViewById(R.id.progressbar_plan);
        recyclerView = (RecyclerView) findViewById(R.id.plans_detail);
        scrollView = (NestedScrollView) findViewById(R.id.start_page_scroll);
        headerLayout = (LinearLayout) findViewById(R.id.main_toolbar);
        headerImage = (ImageView) headerLayout.findViewById(R.id.start_page_title);
        backFrame = (FrameLayout) findViewById(R.id.plan_header_back);
        backFrame.setOnClickListener(this);
        frame = (FrameLayout) findViewById(R.id.start_plan_ad);
        scrollView.setOnScrollChangeListener(new ScrollListener(this, 21));
        Intent intent = getIntent();
        // Falls back to plan id 1 when the extra is missing.
        planId = intent.getIntExtra("e_s_p_a_i_k", 1);
        planEntry = PlanRepository.getPlan(planId);
        memberPlan = PlanMembership.isJoined(planId);
        boolean from_unsubscribe = intent.getBooleanExtra("i_u_t_m_p", false);
        // Either branch passes the current time, with PlanMembership.daysRead's value as the third argument when
        // PlanMembership.isJoined holds and MODE_DEFAULT otherwise. The plan widget is refreshed afterwards in both
        // cases.
        if (from_unsubscribe) {
            if (PlanMembership.isJoined(planId)) {
                PlanMembership.join(this,
                        planId,
                        PlanMembership.daysRead(planId, this),
                        System.currentTimeMillis());
            } else {
                PlanMembership.join(this,
                        planId,
                        MODE_DEFAULT,
                        System.currentTimeMillis());
            }
            WidgetHelper.refreshPlanWidget(this);
        }
        Integer planId = this.planId;
        // The boxed planId and AppInfo.appName fill the share_text format string, and the result
        // is stored statically for AdRequestFactory.
        AdRequestFactory.shareText = getString(R.string.share_text, AppInfo.appName, planId);
        Intent intent2 = getIntent();
        if (intent2 != null) {
            String from = intent2.getStringExtra("Key_Enter_From");
            Bundle params = new Bundle();
            params.putBoolean("mp", memberPlan);
            if (Objects.equals(from, "Value_Enter_From_Notification")) {
                // nt_t defaults to 0, and nps is 1 or 0 depending on the remote config flag for
                // notification entry.
                params.putInt("nt_t", intent2.getIntExtra("nt_t", 0));
                params.putInt("nps", PrefRemoteConfig.getForcePlanNotificationEnterSplash(this) ? 1 : 0);
                AnalyticsLogger.logEvent(this, "E_S_P_F_N", params);
            } else {
                if (Objects.equals(from, "Value_Enter_From_Find_More_Plan")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_F_M_P", params);
                } else if (Objects.equals(from, "Value_Enter_From_My_Latest_Plan")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_M_L_P", params);
                } else if (Objects.equals(from, "Value_Enter_From_My_Plans")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_M_P", params);
                } else if (Objects.equals(from, "Value_Enter_From_Plan_Fragment")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_P_F", params);
                } else if (Objects.equals(from, "Value_Enter_From_MN_Result_Page")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_MN_RP", params);
                } else if (Objects.equals(from, "Value_Enter_From_All_Plans")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_A_P", params);
                } else if (Objects.equals(from, "Value_Enter_From_Widget")) {
                    // Only widget entry adds the ws flag, taken from the remote config
                    // widget-splash setting.
                    params.putInt("ws", PrefRemoteConfig.getForcePlanWidgetEnterSplash(this) ? 1 : 0);
                    AnalyticsLogger.logEvent(this, "E_S_P_F_A_W", params);
                } else if (Objects.equals(from, "Value_Enter_From_Today")) {
                    AnalyticsLogger.logEvent(this, "E_S_P_F_T", params);
                }
            }
        }
        AdLoadHelper.preload(this);
     }


    @Override
    public final void onResume() {
        super.onResume();

        // The plan and its progress are reloaded on every resume, so changes made on other screens
        // appear when the user returns.
        planEntry = PlanRepository.getPlan(planId);
        titleText.setText(planEntry.getTitle());
        descText.setText(planEntry.getDescribe());
        int progress = PlanRepository.getProgress(planId, this);

        progressBar.setProgress(progress);
        // The picture value is loaded with a "decode:" prefix, and the holder shape serves as both
        // the placeholder and the error image.
        RequestBuilder request = Glide
                .with(this)
                .load("decode:" + planEntry.getPicture())
                .placeholder(R.drawable.shape_drawable_holder)
                .error(R.drawable.shape_drawable_holder);
        GenericTransitionOptions transition = new GenericTransitionOptions();
        // dontTransition makes the image appear without an animated transition.
        transition.dontTransition();
        request.transition(transition).into(planPicture);
        PlanEntry thePlan = planEntry;
        // A new adapter is built on every resume, so the detail list reflects the freshly loaded
        // plan.
        PlanDetailAdapter adapter = new PlanDetailAdapter(1);
        adapter.activity = this;
        adapter.plan = thePlan;
        recyclerView.setAdapter(adapter);
        // This block runs only within 1000 ms of AppGate.backLeftTime and only while AppGate.backSource is not 1. The ad key
        // is chosen only when AppGate.backSource is 2 and remote config allows it.
        if (System
                .currentTimeMillis() - android.support.v4.media.session.AppGate.backLeftTime
                <= 1000L) {
            if (android.support.v4.media.session.AppGate.backSource
                    != 1) {
                if (System.currentTimeMillis()
                        - android.support.v4.media.session.AppGate.backLeftTime > 1000L) {
                    android.support.v4.media.session.AppGate.backSource = 1;
                }
                String k;
                if (android.support.v4.media.session.AppGate.backSource == 2 && PrefRemoteConfig.getShowBackIADPlan(this)) {
                    k = "I_BK_PL";
                } else {
                    k = null;
                }
                // k is either "I_BK_PL" or null, so the ad is shown only when the key was chosen;
                // the returned future is kept for onExit to cancel.
                if (!TextUtils.isEmpty(k)) {
                    scheduledTask = NativeAdSlot.show(this, anchorView, new DispatchRunnable(0, this, k));
                }
                // Setting AppGate.backSource to 1 stops later resumes from entering this block again until
                // AppGate.backSource is changed elsewhere.
                android.support.v4.media.session.AppGate.backSource = 1;
            }
        }

    }
}
