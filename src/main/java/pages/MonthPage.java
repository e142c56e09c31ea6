/*
 * Builds a seven-column GridView for one month, with as many cells as leading blanks plus the
 * month's days. Each cell reads that day's done-task count from a DelegateHolder and the shared
 * static CalendarView.selectedDate. A tap replaces that selection, redraws every page in
 * calendar.pages, then reports the day to calendar.dayListener.
 */
package pages;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.dailycomm.customwidget.CalendarView;

import java.util.Calendar;

import app.versioning.DelegateHolder;
import date.DateKey;
import selection.ConfigHolder;

/**
 * One month of the check-in calendar (month zero-based): a grid of its days under the week's
 * first day. Days with all five tasks done are filled, days with some tinted; days to come can't
 * be picked.
 */
public final class MonthPage {
    public final int year;
    public final int month;
    public final String title;
    public final GridView view;
    public final BaseAdapter adapter;

    public MonthPage(CalendarView calendar, int year, int month) {
        this.year = year;
        this.month = month;
        Context context = calendar.getContext();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        title = DateFormat.format("MMMM yyyy", first).toString();
        // Blank cells before day 1; the +7 keeps the value non-negative. A Sunday start (1) with
        // Monday first (2) gives (1-2+7)%7 = 6.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        // Today as one comparable number: year Y, month index 2, day 15 gives Y*10000+215.
        // isEnabled builds the same shape, so dates compare in order.
        int today = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        DelegateHolder marks = new DelegateHolder(context);
        view = new GridView(context);
        view.setNumColumns(7);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return offset + days;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                // Blanks are never enabled, and neither is any day after today; for example, with
                // offset 3, position 3 is day 1.
                return position >= offset && year * 10000 + month * 100 + position - offset + 1 <= today;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells keep their old state, so text, background and enabled are all set
                // again on every call.
                TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 16, 0, 16);
                // Leading blanks give zero or less, so they get no text and no marks.
                int day = position - offset + 1;
                cell.setText(day > 0 ? String.valueOf(day) : "");
                ConfigHolder selected = CalendarView.selectedDate;
                // DateKey takes a one-based month, hence month + 1.
                int done = day > 0 ? marks.getTotalCount(new DateKey(year, month + 1, day)) : 0;
                // The selection outranks the marks; 5 means every task is done, and any smaller
                // positive count gets the partial tint.
                cell.setBackgroundResource(selected.year == year && selected.month == month && selected.day == day ? R.color.calendar_selected
                        : done == 5 ? R.color.calendar_done : done > 0 ? R.color.calendar_partly_done : R.color.transparent);
                cell.setEnabled(isEnabled(position));
                return cell;
            }
        };
        view.setAdapter(adapter);
        // Disabled cells don't reach this listener, so day is at least 1 and not in the future.
        view.setOnItemClickListener((parent, cell, position, id) -> {
            int day = position - offset + 1;
            CalendarView.selectedDate = new ConfigHolder(year, month, day);
            // Every page is redrawn so the old highlight clears, whichever month it was on.
            for (MonthPage page : calendar.pages) {
                page.adapter.notifyDataSetChanged();
            }
            // The month passed here is still zero-based; Callback adds 1 itself.
            calendar.dayListener.onDateSelected(year, month, day);
        });
    }
}
