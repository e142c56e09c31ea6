package stats;

// Interstitial counts that earn their own analytics event.
public final class AdCountChecker {

    public static boolean isMilestone(int count) {
        return count == 1 || count == 3 || count == 5 || count == 10 || count == 20 || count == 50 || count == 100;
    }
}
