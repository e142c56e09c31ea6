// Stand-in for the Vungle SDK's ad listener (shrunk name).
package com.vungle.ads;

public interface v_2 {
    void onAdLoaded(z_2 ad);

    void onAdStart(z_2 ad);

    void onAdEnd(z_2 ad);

    void onAdClicked(z_2 ad);

    void onAdLeftApplication(z_2 ad);

    void onAdFailedToLoad(z_2 ad, m1_2 error);

    void onAdImpression(z_2 ad);

    void onAdFailedToPlay(z_2 ad, m1_2 error);
}
