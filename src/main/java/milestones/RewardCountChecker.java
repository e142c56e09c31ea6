package milestones;

import stats.AdCountChecker;

// Rewarded-ad counts that earn their own analytics event: the same steps as the interstitial ones.
public final class RewardCountChecker {
    public static boolean isMilestone(int count) {
        return AdCountChecker.isMilestone(count);
    }
}
