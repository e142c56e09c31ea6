/*
 * Abstract base for a single ad unit: subclasses implement load, show, readiness and teardown,
 * while the shared public fields hold the ad unit id, the callbacks fired on load, failure, click,
 * show and revenue, and the load status and timestamps that event listeners update. reset puts the
 * status back to failed, clears the network name and then calls the subclass's destroy, so it
 * works the same for any subclass.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.action.ActionHandler;

public abstract class AdController {
    public String placement;

    /**
     * Built with this controller passed in; native listeners cast loadHolder.target back to
     * AdController to update status and fire callbacks.
     */
    public final ActionHandler loadHolder = new ActionHandler(this, 3);

    public PayloadCallback onClosed;
    public AdEventTask onFailed;
    public PayloadCallback onLoaded;

    public PayloadCallback onClicked;
    public PayloadCallback onShown;
    public AdEventTask onRevenue;
    public Activity activity;
    public String networkName = "";
    public String adUnitId;
    /**
     * Starts as AD_STATE_LOAD_FAILED, so an instance that never loaded reads the same as one whose
     * load failed.
     */
    public int status = AD_STATE_LOAD_FAILED;
    public long requestedAt = 0L;
    public long loadedAt = 0L;
    /**
     * Native subclasses use loadState to choose their layout; LOAD_TYPE_INTERSTITIAL and
     * LOAD_TYPE_EXIT_DIALOG also send the call-to-action text to a separate view.
     */
    public int loadState = LOAD_TYPE_NONE;
    protected static final int AD_STATE_LOAD_FAILED = 1;
    protected static final int AD_STATE_LOADED = 3;
    static final int LOAD_TYPE_NONE = 1;
    static final int LOAD_TYPE_INTERSTITIAL = 2;
    static final int LOAD_TYPE_EXIT_DIALOG = 4;

    public abstract void destroy();

    public abstract void load(Activity act);

    public abstract void show(ViewGroup viewGroup, String placement, boolean z);

    public abstract boolean isLoaded();

    public final void reset() {
        this.status = AD_STATE_LOAD_FAILED;
        this.networkName = "";
        destroy();
    }
}
