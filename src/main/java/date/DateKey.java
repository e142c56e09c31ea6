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
}
