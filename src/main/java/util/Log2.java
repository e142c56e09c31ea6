package util;

import android.content.Context;

import billing.VipStatus;

// VIP state as the home screens read it: a VIP user sees no VIP card, and the Me tab then takes
// its compact layout.
public final class Log2 {
    public static boolean isVipUser(Context context) {
        return VipStatus.isVip(context);
    }

    public static boolean isCompactLayout(Context context) {
        return isVipUser(context);
    }
}
