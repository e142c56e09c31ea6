package app.adapters;

import billing.BillingHelper;
import billing.BillingResponse;
import billing.ResultListener;
import billing.VipStatus;

import java.util.List;

// The billing client's listeners, by kind: 21 hears purchase updates (a bought subscription unlocks
// VIP and runs the buying page's pending callback); 0 is the builder's other listener, which the client never calls.
public final class ListenerAdapter implements ResultListener {
    public final int kind;

    public ListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(BillingResponse result, List purchases) {
        if (kind == 21 && result.code == 0 && purchases != null && PurchaseQueryCallback.hasSubscription(purchases)) {
            VipStatus.vip = true;
            if (BillingHelper.pendingCallback != null) {
                BillingHelper.pendingCallback.run();
                BillingHelper.pendingCallback = null;
            }
        }
    }
}
