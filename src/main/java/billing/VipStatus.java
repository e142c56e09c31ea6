package billing;

import android.content.Context;

// Whether the user holds a VIP purchase. Kept in memory only: the purchase query at each start
// sets it from what Play Billing reports (PurchaseQueryCallback), so no stored value can grant it.
public final class VipStatus {
    public static boolean vip;

    public static boolean isVip(Context context) {
        return vip;
    }
}
