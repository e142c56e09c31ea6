// Stand-in for Pangle: the reward a rewarded ad pays.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    public final int amount;
    public final String name;

    public PAGRewardItem(int amount, String name) {
        this.amount = amount;
        this.name = name;
    }

    public int getRewardAmount() {
        return amount;
    }

    public String getRewardName() {
        return name;
    }
}
