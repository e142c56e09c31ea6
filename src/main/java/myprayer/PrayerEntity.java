package myprayer;

// A prayer the user wrote, with the mood picked for it (table `my_prayer`); id is given on insert.
public class PrayerEntity {
    public int id;
    public String text;
    public final int year;
    public final int month;
    public final int day;
    public final long time;
    public int moodId;

    public PrayerEntity(String text, int year, int month, long time, int day, int moodId) {
        this.text = text;
        this.year = year;
        this.month = month;
        this.time = time;
        this.day = day;
        this.moodId = moodId;
    }
}
