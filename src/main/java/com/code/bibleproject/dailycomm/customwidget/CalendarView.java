/*
 * Builds twelve MonthPage objects, from eleven months back up to the current month, and shows
 * their prebuilt views in a ViewPager. The adapter only attaches and detaches those views and
 * never creates new ones. Each new calendar resets the static selectedDate to today. currentIndex
 * follows the page on screen and is updated before pageListener runs, so the callback can read it
 * to find the MonthPage shown.
 */
package com.code.bibleproject.dailycomm.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import app.versioning.DelegateHolder;
import data.DataListener;
import pages.MonthPage;
import selection.ConfigHolder;

/**
 * The check-in calendar: a pager over the last twelve months, the current one last. A tapped day
 * becomes selectedDate (shared by the screens it opens) and goes to the date listener.
 */
public class CalendarView extends FrameLayout {
    public static ConfigHolder selectedDate;
    public final ViewPager viewPager;
    public final ArrayList<MonthPage> pages = new ArrayList<>();
    public int currentIndex;
    public Runnable pageListener;
    public DataListener dateListener;
    // Hands a tapped day on to dateListener.
    public final DelegateHolder dayListener = new DelegateHolder(this, 8);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar month = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January reaches ConfigHolder as 0, not 1.
        selectedDate = new ConfigHolder(month.get(Calendar.YEAR), month.get(Calendar.MONTH), month.get(Calendar.DAY_OF_MONTH));
        // Going back 11 months and then forward one month per page puts the current month on the
        // last of the 12 pages: in March the pages run from April of the previous year to March.
        // Calendar.add carries the change across the year.
        month.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++) {
            pages.add(new MonthPage(this, month.get(Calendar.YEAR), month.get(Calendar.MONTH)));
            month.add(Calendar.MONTH, 1);
        }
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page keeps one view for the calendar's lifetime. destroyItem must detach it
                // before the pager adds it again, because addView throws for a view that still has
                // a parent.
                container.addView(pages.get(position).view);
                return pages.get(position).view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // instantiateItem returns the view itself, so comparing identity matches a page to
                // its view.
                return view == page;
            }
        });
        // The page-change listener is added only after this jump, so the jump does not call
        // pageListener. setOnPageChangedCallBack runs the callback once itself instead.
        currentIndex = pages.size() - 1;
        viewPager.setCurrentItem(currentIndex, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentIndex is set before the callback runs, so the callback sees the new page.
                currentIndex = position;
                if (pageListener != null) {
                    pageListener.run();
                }
            }
        });
        addView(viewPager);
    }

    // The listener runs now for the page shown and again on each page change.
    public final void setOnPageChangedCallBack(Runnable listener) {
        pageListener = listener;
        // The listener must not be null, because it is run here without the null check used in
        // onPageSelected.
        listener.run();
    }

    public final void setOnDateSelectCallBack(DataListener listener) {
        dateListener = listener;
    }
}
