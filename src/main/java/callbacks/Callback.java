package callbacks;

import ads.RewardedAdState;
import ads.VoidAction;

/**
 * Kind 2 is the listener of a RewardedAdState (owner): it hands out the reward and, when the ad
 * is gone, resets the state and runs its one-shot onDismissed. Other kinds wrap the screen's
 * VoidAction (owner) that runs when a rewarded ad closes.
 */
public final class Callback implements VoidAction {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        ((VoidAction) owner).invoke();
    }

    public final void onRewarded() {
        RewardedAdState state = (RewardedAdState) owner;
        if (state.onReward != null) {
            state.onReward.invoke();
            state.onReward = null;
        }
    }

    public final void handleDismissed() {
        RewardedAdState state = (RewardedAdState) owner;
        state.state = RewardedAdState.AD_STATE_LOAD_FAILED;
        state.reset();
        if (state.onDismissed != null) {
            state.onDismissed.invoke();
            state.onDismissed = null;
        }
    }

    public final void onHidden() {
        handleDismissed();
    }
}
