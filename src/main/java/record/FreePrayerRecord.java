package record;

// A day's row in free_pray.db: how many free prayers were finished that day.
public class FreePrayerRecord {
    public final int year;
    public final int month;
    public final int day;
    public int usedCount;

    public FreePrayerRecord(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
