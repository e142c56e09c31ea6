/*
 * Abstract base for a banner ad: a subclass builds its view inside a container in load and returns
 * itself, and releases it in destroy. Its event listener reads the public callback fields when the
 * SDK reports clicks, shows, failures and loads.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.versioning.DelegateHolder;
import bannerclick.BannerClickListener;
import chat.ChatAction;
import eventlog.AdEventLogger;
import slots.AdSlotState;

public abstract class BannerAd {
    public String networkName = "";
    public Activity activity;
    public BannerClickListener onClicked;
    public AdEventLogger onShown;
    public DelegateHolder onRevenue;
    public ChatAction onFailed;
    public AdSlotState onLoaded;
    /**
     * Created with this banner passed in; BannerListener casts slotState.owner back to BannerAd to
     * reach these callbacks.
     */
    public AdSlotState slotState = new AdSlotState(this);
    public String placement;

    public abstract void destroy();

    public abstract BannerAd load(Activity act, ViewGroup vg);
}
