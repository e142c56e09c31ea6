// Stand-in for the Pangle mediation adapter's reward mapping: a Pangle reward as a Mobile Ads reward.
package app.actions;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class ChatAction implements RewardItem {
    public final PAGRewardItem item;

    public ChatAction(PAGRewardItem item, int kind) {
        this.item = item;
    }

    @Override
    public int getAmount() {
        return item.getRewardAmount();
    }

    @Override
    public String getType() {
        return item.getRewardName();
    }
}
