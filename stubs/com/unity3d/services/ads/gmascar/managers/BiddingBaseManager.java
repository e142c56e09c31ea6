// Stand-in for Unity Ads' bidding manager: a takes the collected signals, b the error of a failed
// collection.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public final class BiddingBaseManager {
    public BiddingSignals signals;
    public String error;

    public static void a(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }

    public static void b(BiddingBaseManager manager, String error) {
        manager.error = error;
    }
}
