// Stand-in for a mediation adapter's internal ad listener (the events its ad slots forward).
package adapter;

public interface AdapterListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);
}
