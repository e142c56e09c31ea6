package data;

// Told of the day picked in the check-in calendar; month is zero-based.
public interface DataListener {
    void onDateSelected(int year, int month, int day);
}
