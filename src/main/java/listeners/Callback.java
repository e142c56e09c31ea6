package listeners;

import com.code.bibleproject.activity.DailyCommActivity;
import com.google.android.material.datepicker.DayRecordDao;

import data.DataListener;

// The check-in screen's day picker: shows the picked day's task marks (month zero-based).
public final class Callback implements DataListener {
    public final DailyCommActivity activity;
    public final int kind;

    public Callback(DailyCommActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDateSelected(int year, int month, int day) {
        activity.updateMarkers(((DayRecordDao) activity.calendarController.payload).getDayStatus(year, month + 1, day));
    }
}
