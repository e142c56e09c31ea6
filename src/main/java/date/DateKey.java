/*
 * Value key for a day, fit for use as a map or set key because equals and hashCode agree on all
 * three fields.
 */
package date;

// A calendar day; month runs from 1 to 12.
public class DateKey {
    public final int year;
    public final int month;
    public final int day;

    public DateKey(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateKey && ((DateKey) other).year == year && ((DateKey) other).month == month && ((DateKey) other).day == day;
    }

    @Override
    public int hashCode() {
        // Distinct for valid days: month stays below 13 and day below 32. For year 1, month 2, day
        // 3: (13 + 2) * 32 + 3 = 483.
        return (year * 13 + month) * 32 + day;
    }
}
