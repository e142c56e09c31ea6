// Stand-in for Play Billing's response listeners (purchases updated, purchases and product details queried).
package billing;

import java.util.List;

public interface ResultListener {
    void onResult(BillingResponse result, List items);
}
