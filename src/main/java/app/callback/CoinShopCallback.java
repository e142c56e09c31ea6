/*
 * Callback tied to a CoinShopActivity whose action is picked by the mode given at construction.
 * Mode 0 shows a short "ad not ready" toast. Any other mode posts CoinShopRunnable mode 7 to the
 * UI thread, which calls loadData.
 */
package app.callback;

import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.CoinShopActivity;

import ads.VoidAction;

public final class CoinShopCallback implements VoidAction {

    public final int mode;
    public final CoinShopActivity activity;

    public CoinShopCallback(CoinShopActivity coinShopActivity, int i) {
        this.mode = i;
        this.activity = coinShopActivity;
    }

    @Override
    public final void invoke() {
        final CoinShopActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The toast is shown on the calling thread, while the other branch goes through
                // runOnUiThread.
                Toast.makeText(activity, R.string.ad_not_ready, Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.runOnUiThread(new CoinShopRunnable(activity, 7));
                return;
        }
    }
}
