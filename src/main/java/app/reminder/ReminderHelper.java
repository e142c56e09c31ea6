/*
 * Reads and updates the record kept for the current date, reaching it through a DelegateHolder
 * built from the caller's Context; isEnabled only reads that record, while applyReminder writes a
 * mark value for the same day.
 */
package app.reminder;

import config.ConfigProvider;

import app.versioning.DelegateHolder;

import android.content.Context;

public abstract class ReminderHelper {

    public static final int[] levels = {1, 1, 1, 1, 2};

    // Reads today's record and checks the flag that belongs to the given level.
    public static boolean isEnabled(int level, Context context) {
        var holder = new DelegateHolder(context);
        var date = ConfigProvider.currentDate();
        var status = ((com.google.android.material.datepicker.DayRecordDao) holder.payload).getDayStatus(date.year, date.month, date.day);

        // Stays false when no record exists for today; otherwise levels 2 to 6 pick count2 to
        // count6, each counting as on only when it equals 1, and level 1 or any other value gives
        // false.
        boolean enabled = false;

        if (status != null) {

            enabled = switch (level) {
                case 2 -> status.count2 == 1;
                default -> switch (level) {
                    case 3 -> status.count3 == 1;
                    case 4 -> status.count4 == 1;
                    case 5 -> status.count5 == 1;
                    case 6 -> status.count6 == 1;
                    default -> false;
                };
            };
        }

        return enabled;
    }

    public static void applyReminder(int intensity, Context context) {
        var holder = new DelegateHolder(context);
        var date = ConfigProvider.currentDate();
        holder.updateDayMark(date.year, date.month, date.day, intensity);
    }
}
