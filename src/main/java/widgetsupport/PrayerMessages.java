/*
 * Holds the string resource ids the prayer widget draws its prompt from, one array per kind of
 * prayer.
 */
package widgetsupport;

import com.code.bibleproject.R;

// The prayer widget's daily prompts: 6 morning, 5 night and 5 free-prayer lines.
public final class PrayerMessages {
    /**
     * The arrays differ in length: six morning lines, and five each for night and free prayer. An
     * index into one array must be bounded by that array's own length, or the shorter arrays
     * throw.
     */
    public static final int[] morningMessageIds = {R.string.widget_morning_msg_1, R.string.widget_morning_msg_2,
            R.string.widget_morning_msg_3, R.string.widget_morning_msg_4, R.string.widget_morning_msg_5, R.string.widget_morning_msg_6};
    public static final int[] nightMessageIds = {R.string.widget_night_msg_1, R.string.widget_night_msg_2,
            R.string.widget_night_msg_3, R.string.widget_night_msg_4, R.string.widget_night_msg_5};
    public static final int[] freePrayerMessageIds = {R.string.widget_free_msg_1, R.string.widget_free_msg_2,
            R.string.widget_free_msg_3, R.string.widget_free_msg_4, R.string.widget_free_msg_5};
}
