/*
 * Shows the coin balance from AppUtil.coinCount and offers a rewarded ad through AppGate, loaded
 * as the screen opens. The ad's reward callback only sets rewarded; loadData then refreshes the
 * balance and pays the coins, so the pay-out happens wherever loadData runs, not inside the ad
 * callback.
 */
package com.code.bibleproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.code.bibleproject.R;
import com.code.bibleproject.quiz.ModelProp;
import com.facebook.appevents.AppUtil;

import android.support.v4.media.session.AppGate;
import app.callback.CoinShopCallback;
import app.callback.CoinShopRunnable;

/**
 * The coin shop: the coin balance, and a rewarded ad worth 50 coins. An earned reward waits in
 * emptyView until tapped; the coin then flies to the balance.
 */
public class CoinShopActivity extends AppCompatActivity {
    public View panel;
    public View headerView;
    public View footerView;
    public View loadingView;
    public View emptyView;
    public TextView coinText;
    /**
     * Set by the reward callback and cleared before the coins are added, so a second loadData does
     * not pay the same reward twice.
     */
    public boolean rewarded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_shop);
        panel = findViewById(R.id.coin_shop_panel);
        headerView = findViewById(R.id.coin_shop_ad_btn);
        footerView = findViewById(R.id.coin_shop_balance);
        loadingView = findViewById(R.id.coin_shop_flying_coin);
        emptyView = findViewById(R.id.coin_shop_reward);
        coinText = findViewById(R.id.coin_shop_coins);
        panel.post(new CoinShopRunnable(this, 0));
        AppGate.loadRewarded(this);
        headerView.setOnClickListener(view -> {
            // When no ad is ready, CoinShopCallback kind 0 runs first; showRewarded is still
            // called after it.
            if (!AppGate.isRewardedReady(this)) {
                new CoinShopCallback(this, 0).invoke();
            }
            AppGate.showRewarded(this, "R_C_S", () -> rewarded = true, new CoinShopCallback(this, 1), () -> { });
        });
        emptyView.setOnClickListener(view -> {
            new CoinShopRunnable(this, 4).run();
            new CoinShopRunnable(this, 5).run();
        });
        loadData();
    }

    public final void loadData() {
        refreshState();
        if (rewarded) {
            rewarded = false;
            ModelProp.addCoin(this, 50);
            new CoinShopRunnable(this, 3).run();
        }
    }

    public final void refreshState() {
        coinText.setText(String.valueOf(AppUtil.coinCount(this)));
    }
}
