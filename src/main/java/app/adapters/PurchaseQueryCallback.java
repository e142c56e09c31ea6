package app.adapters;

import billing.BillingHelper;
import billing.BillingResponse;
import billing.Purchase;
import billing.ResultListener;
import billing.VipStatus;

import java.util.List;

// Hears the purchase query made once billing is set up: VIP follows what billing reports (a
// purchased subscription), and billingState records whether the query answered.
public final class PurchaseQueryCallback implements ResultListener {
    public final int kind;

    public PurchaseQueryCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(BillingResponse result, List purchases) {
        BillingHelper.billingState = result.code == 0 ? 3 : 1;
        if (result.code == 0) {
            VipStatus.vip = hasSubscription(purchases);
        }
    }

    public static boolean hasSubscription(List purchases) {
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.purchaseState == 1 && (purchase.productId.equals(BillingHelper.yearly.productId)
                    || purchase.productId.equals(BillingHelper.monthly.productId)
                    || purchase.productId.equals(BillingHelper.weekly.productId))) {
                return true;
            }
        }
        return false;
    }
}
