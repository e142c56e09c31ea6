// Stand-in for AppLovin MAX: the reward of a rewarded ad.
package com.applovin.mediation;

public class MaxReward {
    public int getAmount() {
        return 1;
    }

    public String getLabel() {
        return "reward";
    }
}
