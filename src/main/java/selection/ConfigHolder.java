package selection;

// A day picked in the calendar; month is zero-based, as in Calendar.MONTH.
public class ConfigHolder {
    public int year;
    public int month;
    public int day;

    public ConfigHolder(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
