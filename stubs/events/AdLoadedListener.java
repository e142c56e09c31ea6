// Stand-in for a mediation adapter's "ad loaded" listener.
package events;

public interface AdLoadedListener {
    void onAdLoaded();
}
