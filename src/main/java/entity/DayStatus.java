package entity;

/**
 * A day's row in daily_comm.db. countN is 1 once the task of DelegateHolder.updateDayMark mark N
 * is done: 2 morning prayer, 3 night prayer, 4 devotion, 5 reading, 6 quiz.
 */
public class DayStatus {
    public final int year;
    public final int month;
    public final int day;
    public int count2;
    public int count3;
    public int count4;
    public int count5;
    public int count6;

    public DayStatus(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
