package prayer;

import android.content.Context;

import app.reminder.ReminderHelper;
import config.ConfigProvider;

// The daily prayer reminder switch, whether the prayer of this half of the day is still open, and
// the reading text sizes that ModelBible sets from the base dimension.
public class PrayerHelper {
    public static float textSizeXSmall, textSizeSmall, textSizeMedium, textSizeLarge, textSizeXLarge,
            textSizeXxLarge, textSizeXxxLarge;

    public static boolean isEnabled(Context context) {
        return android.support.v4.media.session.AppGate.isDailyNotifyOn(context);
    }

    // Today's morning prayer before NIGHT_HOUR, the night prayer after it, not marked yet (marks
    // 2 and 3).
    public static boolean isPrayerDue(Context context) {
        return !ReminderHelper.isEnabled(ConfigProvider.isMorning() ? 2 : 3, context);
    }
}
