// Stand-in for a mediation adapter's banner load slot.
package adapter;

public class FullScreenLoadSlot {
    public BannerSlot bannerSlot;
    public AdapterListener listener;
}
