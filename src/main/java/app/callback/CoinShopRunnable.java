/*
 * Performs one UI step on a CoinShopActivity, chosen by the mode given at construction; it touches
 * views, so it belongs on the UI thread. Mode 5 reposts mode 6 through runOnUiThread. Mode 6 runs
 * QuizActivity.animateBetween over 400 ms and hands it mode 1 and mode 2 instances, which show and
 * hide loadingView. The default case is reached by mode 7 from CoinShopCallback and reloads the
 * data.
 */
package app.callback;

import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.CoinShopActivity;
import com.code.bibleproject.activity.QuizActivity;

import audio.SoundPlayer;
import config.ConfigProvider;

public final class CoinShopRunnable implements Runnable {

    public final int mode;
    public final CoinShopActivity activity;

    public CoinShopRunnable(CoinShopActivity coinShopActivity, int i) {
        this.mode = i;
        this.activity = coinShopActivity;
    }

    @Override
    public final void run() {
        final CoinShopActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Shrink the panel when it does not fit on the screen
                int panelHeight = activity.panel.getHeight() + ConfigProvider.toPixels(activity, ConfigProvider.getDimension(R.dimen.coin_shop_margin, activity));
                // Example: a 900 px panel plus a 60 px margin gives 960, and with 800 px of screen
                // both axes are scaled by 800/960, about 0.83. When the panel fits, the scale is
                // not touched, so an earlier shrink stays in place.
                int available = ConfigProvider.getScreenHeight(activity);
                if (available < panelHeight) {
                    float scale = ((float) available) / panelHeight;
                    activity.panel.setScaleX(scale);
                    activity.panel.setScaleY(scale);
                    return;
                }
                return;
            case 1:
                activity.loadingView.setVisibility(View.VISIBLE);
                return;
            case 2:
                // INVISIBLE, so the view keeps its layout space.
                activity.loadingView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                activity.emptyView.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Hides the empty view, plays the coin sound, then calls refreshState, in that
                // order.
                activity.emptyView.setVisibility(View.INVISIBLE);
                SoundPlayer.play(R.raw.coin_sound);
                activity.refreshState();
                return;
            case 5:
                activity.runOnUiThread(new CoinShopRunnable(activity, 6));
                return;
            case 6:
                QuizActivity.animateBetween(activity.loadingView, activity.headerView, activity.footerView, 400L, new CoinShopRunnable(activity, 1), new CoinShopRunnable(activity, 2));
                return;
            default:
                activity.loadData();
                return;
        }
    }
}
