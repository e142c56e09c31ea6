package intents;

import android.app.PendingIntent;

// PendingIntent flags for widget and notification taps, and the widget prompt timings (ms).
public final class IntentFlags {
    public static final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    public static final int pendingFlags = flags;
    public static final int PENDING_INTENT_FLAGS = flags;

    // Between two widget pin prompts on the main screen.
    public static final long pinPromptCooldown = 24 * 3600 * 1000L;
    // Before a removed widget is suggested again.
    public static final long widgetRetryCooldown = 3 * 24 * 3600 * 1000L;
    public static final long widgetRetryInterval = widgetRetryCooldown;
    // Before the result page shows its widget card again after it was closed.
    public static final long cardCloseInterval = 24 * 3600 * 1000L;
}
