/*
 * Subscription screen offering yearly, monthly and weekly plans. onCreate fills in the texts,
 * using each plan's price text from BillingHelper when there is one and a formatted default price
 * otherwise. It then logs where the user came from, and starts or refreshes billing depending on
 * the client state. Tapping a plan calls purchase, which opens the store flow only when both the
 * client state and the billing state are 3, and each tap logs a per-plan event. The two underlined
 * texts open the terms and policy screens.
 */
package com.code.bibleproject.activity;

import app.action.ChatAction;

import analytics.AnalyticsLogger;

import product.ProductInfo;

import app.adapters.AdapterHolder;
import billing.BillingHelper;
import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.facebook.appevents.AppUtil;

import java.util.Objects;

import text.StringHelper;

public class VIPActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int NO_FLAG = 0;

    public View backButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView badgeText;
    public TextView coinsText;
    public TextView bonusText;

    public LinearLayout yearlyOption;
    public LinearLayout monthlyOption;
    public LinearLayout weeklyOption;
    public TextView yearlyPrice;
    public TextView trialDaysText;
    public TextView monthlyPrice;
    public TextView discountText;
    public TextView weeklyPrice;

    public TextView promoText;

    public TextView summaryText;
    public TextView termsLink;
    public TextView policyLink;
    public View footerView;

    @Override
    public final void onExit() {

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.vip_back) {
            super.onBackPressed();
        } else if (id == R.id.layout_year) {
            // The event is logged after purchase on every tap, even when purchase only shows the
            // billing error toast.
            purchase(BillingHelper.yearly.productId);

            AnalyticsLogger.logEvent(this, "C_VIP_Y_B", null);

        } else if (id == R.id.layout_month) {
            purchase(BillingHelper.monthly.productId);

            AnalyticsLogger.logEvent(this, "C_VIP_M_B", null);

        } else if (id == R.id.layout_week) {
            purchase(BillingHelper.weekly.productId);

            AnalyticsLogger.logEvent(this, "C_VIP_W_B", null);

        } else if (id == R.id.vip_txt_policy) {
            VIPActivity.this.startActivity(new Intent(VIPActivity.this, TermsServiceActivity.class));
        } else if (id == R.id.tv_cv_terms_privacy) {
            VIPActivity.this.startActivity(new Intent(VIPActivity.this, PolicyActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ((TextView) findViewById(R.id.tv_restore)).setOnClickListener(this);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.status_color), true);
        backButton = findViewById(R.id.vip_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.coins_balance);
        subtitleText = findViewById(R.id.tv_vip_notice);
        badgeText = findViewById(R.id.txt_vip_desc_tip);
        coinsText = findViewById(R.id.coins);
        bonusText = findViewById(R.id.vip_et_lore);
        titleText.setText(R.string.cv_subtitle1);
        subtitleText.setText(R.string.vip_notice);
        // These numbers are fixed arguments to the format strings, not values read from the
        // products.
        badgeText.setText(String.format(getResources().getString(R.string.vip_desc_tip_s), 1, 1));
        coinsText.setText(String.format(getResources().getString(R.string.vip_coins_desc), 1000));
        bonusText.setText(String.format(getResources().getString(R.string.vip_et_lore_desc), 4));
        yearlyOption = findViewById(R.id.layout_year);
        monthlyOption = findViewById(R.id.layout_month);
        weeklyOption = findViewById(R.id.layout_week);
        yearlyOption.setClipToOutline(true);
        monthlyOption.setClipToOutline(true);
        weeklyOption.setClipToOutline(true);
        yearlyOption.setOnClickListener(this);
        monthlyOption.setOnClickListener(this);
        weeklyOption.setOnClickListener(this);
        yearlyPrice = findViewById(R.id.tv_year_price);
        trialDaysText = findViewById(R.id.desc_try);
        monthlyPrice = findViewById(R.id.desc_month_price);
        discountText = findViewById(R.id.desc_month_discount);
        weeklyPrice = findViewById(R.id.money_week);
        promoText = findViewById(R.id.tv_cv_discount);
        summaryText = findViewById(R.id.tv_path_describe);
        // Each plan label is the store price text plus a unit suffix when a price text exists.
        // Otherwise it is the default price put through that period's format. For example, if
        // getPriceText returns null for the yearly plan, year_price_s is formatted with
        // yearlyItem.defaultPrice.
        final ProductInfo yearlyItem = BillingHelper.yearly;
        String priceStr = BillingHelper.getPriceText(yearlyItem);
        String defaultPrice = yearlyItem.defaultPrice;
        String displayPrice;
        // A null or empty price text both mean no store price, so either case falls back to
        // defaultPrice.
        if (priceStr == null || priceStr.isEmpty()) {
            displayPrice = String.format(getResources().getString(R.string.year_price_s), defaultPrice);
        } else {
            displayPrice = StringHelper.builderOf(priceStr).append(getString(R.string.year_unit_s)).toString();
        }
        yearlyPrice.setText(displayPrice);
        final ProductInfo monthlyItem = BillingHelper.monthly;
        priceStr = BillingHelper.getPriceText(monthlyItem);
        defaultPrice = monthlyItem.defaultPrice;
        if (priceStr == null || priceStr.isEmpty()) {
            displayPrice = String.format(getResources().getString(R.string.month_price_s), defaultPrice);
        } else {
            displayPrice = StringHelper.builderOf(priceStr).append(getString(R.string.month_unit_s)).toString();
        }
        monthlyPrice.setText(displayPrice);
        final ProductInfo weeklyItem = BillingHelper.weekly;
        priceStr = BillingHelper.getPriceText(weeklyItem);
        defaultPrice = weeklyItem.defaultPrice;
        if (priceStr == null || priceStr.isEmpty()) {
            displayPrice = String.format(getResources().getString(R.string.week_price_s), defaultPrice);
        } else {
            displayPrice = StringHelper.builderOf(priceStr).append(getString(R.string.week_unit_s)).toString();
        }
        weeklyPrice.setText(displayPrice);
        // Prices are read again for the summary line, this time without unit suffixes and falling
        // back to price_default. They go into vip_txt_policy_sub in the order weekly, monthly,
        // yearly.
        priceStr = BillingHelper.getPriceText(weeklyItem);
        final String weeklyPriceDisplay = (priceStr == null || priceStr.isEmpty())
                ? String.format(getResources().getString(R.string.price_default), weeklyItem.defaultPrice)
                : priceStr;
        priceStr = BillingHelper.getPriceText(monthlyItem);
        final String monthlyPriceDisplay = (priceStr == null || priceStr.isEmpty())
                ? String.format(getResources().getString(R.string.price_default), monthlyItem.defaultPrice)
                : priceStr;
        priceStr = BillingHelper.getPriceText(yearlyItem);
        final String yearlyPriceDisplay = (priceStr == null || priceStr.isEmpty())
                ? String.format(getResources().getString(R.string.price_default), yearlyItem.defaultPrice)
                : priceStr;
        summaryText.setText(String.format(getResources().getString(R.string.vip_txt_policy_sub), weeklyPriceDisplay, monthlyPriceDisplay, yearlyPriceDisplay));
        // The trial length 3 and discount 40 are fixed, independent of the product data.
        trialDaysText.setText(String.format(getResources().getString(R.string.subs_trial_desc), 3));
        discountText.setText(String.format(getResources().getString(R.string.save_discount), 40));
        termsLink = findViewById(R.id.vip_txt_policy);
        policyLink = findViewById(R.id.tv_cv_terms_privacy);
        // setFlags replaces every paint flag with the underline flag, which removes anti-aliasing,
        // so anti-aliasing is turned back on in the next line. The same is done for the second
        // link.
        termsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsLink.getPaint().setAntiAlias(true);
        policyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        policyLink.getPaint().setAntiAlias(true);
        termsLink.setOnClickListener(this);
        policyLink.setOnClickListener(this);
        // The text is formatted with 70. The span bounds below come from the unformatted resource
        // string's newline position and length, not from promoValue.
        String promoValue = String.format(getResources().getString(R.string.cv_yearly_discount), 70);
        SpannableStringBuilder ssb = new SpannableStringBuilder(promoValue);
        int discountLength = getString(R.string.cv_yearly_discount).length();
        int textSize = (int) getResources().getDimension(R.dimen.cv_yearly_discount_number);
        // Resize the text that follows the line break
        ssb.setSpan(new AbsoluteSizeSpan(textSize), getString(R.string.cv_yearly_discount).indexOf("\n"), discountLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promoText.setText(ssb);
        footerView = findViewById(R.id.vip_bg);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Each known entry point maps to one analytics event. A missing or unknown value logs
            // nothing, and Objects.equals accepts a null extra without throwing.
            String enterFrom = intent.getStringExtra("Key_Enter_From");
            if (Objects.equals(enterFrom, "Value_Enter_From_Chat")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_C", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Chat_Bottom_Text")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_C_BT", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Chat_Send_Msg")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_C_SM", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Splash")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_S", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Me")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_M", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Coin_Shop")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_C_S", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Exchange_Shop")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_E_S", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Today")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_E_T", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Today_Title")) {
                AnalyticsLogger.logEvent(this, "E_VIP_F_E_T_T", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Quiz_Pass_Pop")) {
                // The three quiz popups share one event name and are told apart by q_t: 0 for
                // pass, 1 for fail and 2 for pause.
                Bundle params = new Bundle();
                params.putInt("q_t", 0);
                AnalyticsLogger.logEvent(this, "E_VIP_F_Q", params);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Quiz_Fail_Pop")) {
                Bundle params = new Bundle();
                params.putInt("q_t", 1);
                AnalyticsLogger.logEvent(this, "E_VIP_F_Q", params);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Quiz_Pause_Pop")) {
                Bundle params = new Bundle();
                params.putInt("q_t", 2);
                AnalyticsLogger.logEvent(this, "E_VIP_F_Q", params);
            }
        }
        // Client state 1 starts the billing client through AdapterHolder. State 3 with
        // subscriptionState 1 queries the three subscription products. Any other combination
        // triggers no billing call here.
        int clientState = BillingHelper.clientState;
        if (clientState == 1) {
            AdapterHolder.getInstance().initBillingClient(this);
        } else if (clientState == 3 && BillingHelper.subscriptionState == 1) {
            BillingHelper.queryProducts("subs", yearlyItem.productId, monthlyItem.productId, weeklyItem.productId);
        }
    }

    /**
     * Both clientState and billingState must be 3; otherwise a toast reports the billing error and
     * nothing is launched. The pending callback is stored right after the purchase flow is
     * launched.
     */
    public final void purchase(String productId) {
        if (BillingHelper.clientState == 3 && BillingHelper.billingState == 3) {
            BillingHelper.launchPurchase(this, productId, false);
            BillingHelper.pendingCallback = new ChatAction(this, 16);
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_billing_error), Toast.LENGTH_SHORT).show();
        }
    }
}
