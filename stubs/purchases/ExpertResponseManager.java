// Stand-in for the Facebook SDK's in-app-purchase logger: its product ids; there is no billing
// service here, so a details query is only logged.
package purchases;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tracking.PurchaseHistoryQuery;

public final class ExpertResponseManager {
    public final Set<String> productIds = new HashSet<>();

    public void querySkuDetails(List<String> productIds, PurchaseHistoryQuery query) {
        Log.i("ExpertResponseManager", "sku details of " + productIds);
    }
}
