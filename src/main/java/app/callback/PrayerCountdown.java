/*
 * A CountDownTimer that rewrites the prayer page's action text every second as the message
 * followed by the remaining hours, minutes and seconds. When the timer finishes, only the message
 * is shown.
 */
package app.callback;

import android.os.CountDownTimer;

import com.code.bibleproject.activity.MorningAndNightPrayerActivity;

import java.util.Locale;

// Counts down on the prayer page's button to the time the next prayer opens.
public final class PrayerCountdown extends CountDownTimer {
    public final MorningAndNightPrayerActivity activity;
    public final String message;

    public PrayerCountdown(MorningAndNightPrayerActivity activity, long total, String message) {
        // Ticks every 1000 ms, starting from total milliseconds.
        super(total, 1000L);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onTick(long millis) {
        long seconds = millis / 1000;
        // Whole seconds are split into hours, minutes and seconds. For example, 3,725,000 ms
        // becomes 3,725 s, shown as 01:02:05. The hours field is not limited to 24.
        activity.actionText.setText(String.format(Locale.getDefault(), "%s %02d:%02d:%02d", message, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public final void onFinish() {
        activity.actionText.setText(message);
    }
}
