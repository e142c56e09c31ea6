package story;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsLogger;

// Logs the next button of a classification story, as StoryActivity logs its own.
public final class StoryProgress {
    public static void report(Context context, int topicId, int groupId) {
        Bundle params = new Bundle();
        params.putInt("s_t", topicId);
        params.putInt("s_g", groupId);
        AnalyticsLogger.logEvent(context, "CL_C_N_B", params);
    }
}
