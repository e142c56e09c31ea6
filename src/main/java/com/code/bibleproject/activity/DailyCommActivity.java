/*
 * Shows the daily communion screen: a calendar and five task cards (morning prayer, night prayer,
 * daily devotion, Bible reading, quiz), each with an empty or done marker for the selected day.
 * The calendar's static selectedDate holds a 0-based month, so it is shifted by one before every
 * record lookup and every launch of another screen. onCreate and onResume both read the day record
 * through the payload of calendarController and pass it to updateMarkers, and onResume also
 * redraws the current month grid. The floating-window entry starts a permission check that is kept
 * in pendingTask and cancelled again in onExit.
 */
package com.code.bibleproject.activity;

import ads.DispatchRunnable;

import app.tasks.TaskRunnable;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import config.FloatWindowChecker;

import listeners.Callback;

import app.versioning.DelegateHolder;

import app.callback.SplashAwareActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.code.bibleproject.R;
import com.code.bibleproject.dailycomm.customwidget.CalendarView;
import com.code.bibleproject.quiz.ModelQuiz;
import com.facebook.appevents.AppUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import entity.DayStatus;

import app.action.ActionHandler;

import selection.ConfigHolder;

import pages.MonthPage;

public class DailyCommActivity extends SplashAwareActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    // Calendar UI
    public CalendarView calendarView;
    /**
     * Each empty/done pair belongs to one task card, numbered in the order morning, night,
     * devotion, Bible reading and quiz. updateMarkers shows exactly one marker of each pair.
     */
    public ImageView emptyMarker1, emptyMarker2, emptyMarker3, emptyMarker4, emptyMarker5;
    public ImageView doneMarker1, doneMarker2, doneMarker3, doneMarker4, doneMarker5;
    public View prevButton;
    public View nextButton;
    public TextView titleText;
    /**
     * The handle of the scheduled permission check. onClick cancels any earlier handle before
     * storing a new one, so this activity keeps at most one pending check.
     */
    public ScheduledFuture pendingTask;
    public DelegateHolder calendarController;
    public View unlockButton;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.img_back) {

            onBackPressed();
        } else if (viewId == R.id.img_search) {

            startActivity(new Intent(this, JigsawActivity.class).putExtra(
                    "Key_Enter_From", "Value_Enter_From_Daily_Comm"));
        } else if (viewId == R.id.img_left_slide) {

            int currentIndex = calendarView.currentIndex;
            // A page is moved only while a neighbour exists. With three pages, left works from
            // index 1 or 2 and right works from index 0 or 1, so setCurrentItem always gets a
            // valid index.
            if (currentIndex > 0) {
                calendarView.viewPager.setCurrentItem(currentIndex - 1);
            }
        } else if (viewId == R.id.img_right_slide) {

            int currentIndex = calendarView.currentIndex;
            if (calendarView.currentIndex < calendarView.pages.size() - 1) {
                calendarView.viewPager.setCurrentItem(currentIndex + 1);
            }
        } else if (viewId == R.id.relative_morning_prayer) {
            ConfigHolder dateKey = CalendarView.selectedDate;
            // The calendar month is 0-based and the prayer screen takes a 1-based month. For
            // example, March is stored as 2 and passed as 3.
            MorningAndNightPrayerActivity.launch(DailyCommActivity.this, dateKey.year, dateKey.month + 1, dateKey.day, true, "Value_Enter_From_Daily_Comm");
        } else if (viewId == R.id.relative_night_prayer) {

            // Today is read in the same 0-based month form as selectedDate, so the two dates can
            // be compared field by field without any shift.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            ConfigHolder dateKey = CalendarView.selectedDate;
            int selectedYear = dateKey.year;
            int selectedMonth = dateKey.month;
            int selectedDay = dateKey.day;

            // Only today's night prayer can be locked. A past or future date goes to the else
            // branch and always opens directly.
            if (selectedYear == currentYear && selectedMonth == currentMonth && selectedDay == currentDay) {

                if (ConfigProvider.isNightPrayerLocked()) {

                    //还未到解锁时间
                    long remainTime = ConfigProvider.getNightPrayerUnlockMillis();
                    // The remaining milliseconds are split into whole hours, then minutes, then
                    // seconds, and each step removes the part already counted. For example,
                    // 3,725,000 ms gives 1 hour, leaves 125,000, gives 2 minutes, leaves 5,000,
                    // and gives 5 seconds, shown as 01:02:05.
                    long hour = (remainTime / (1000 * 60 * 60));
                    remainTime = remainTime - hour * (1000 * 60 * 60);
                    long minute = (remainTime / (1000 * 60));
                    remainTime = remainTime - minute * (1000 * 60);
                    long second = remainTime / 1000;
                    Toast.makeText(this, String.format(Locale.getDefault(), "%s %02d:%02d:%02d", getString(R.string.unlock_tomorrow_night_prayer), hour, minute, second), Toast.LENGTH_SHORT).show();
                } else {
                    //已到时间
                    MorningAndNightPrayerActivity.launch(DailyCommActivity.this, selectedYear, selectedMonth + 1, selectedDay, false, "Value_Enter_From_Daily_Comm");
                }
            } else {

                //解锁
                MorningAndNightPrayerActivity.launch(DailyCommActivity.this, selectedYear, selectedMonth + 1, selectedDay, false, "Value_Enter_From_Daily_Comm");
            }
        } else if (viewId == R.id.relative_daily_devotion) {

            ConfigHolder dateKey = CalendarView.selectedDate;
            // The devotion screen reads its date from these DATE_ extras, with the month already
            // shifted to its 1-based form.
            Intent intent = new Intent(this, DailyDevotionActivity.class);
            intent.putExtra("DATE_YEAR", dateKey.year);
            intent.putExtra("DATE_MONTH", dateKey.month + 1);
            intent.putExtra("DATE_DAY", dateKey.day);
            intent.putExtra("Key_Enter_From", "Value_Enter_From_Daily_Comm");
            startActivity(intent);
        } else if (viewId == R.id.relative_bible_reading) {

            MainActivity.openMainAtPosition(1, this);
            AnalyticsLogger.logEvent(getApplicationContext(), "ET_RD_D_C", null);
        } else if (viewId == R.id.relative_quiz) {

            QuizActivity.launch(this, ModelQuiz.getCurQuizLevel().level_id, "Value_Enter_From_Daily_Comm");
        } else if (viewId == R.id.relativeLayout_auto_add) {
            AnalyticsLogger.logEvent(this, "DC_A_O_G_S", null);

            // When permission is missing, it is requested. When it is already granted, the entry
            // button is hidden at once. In both cases a fresh check is scheduled below.
            if (!FloatWindowChecker.hasPermission(this)) {
                //无授权，去授权
                FloatWindowChecker.requestPermission(true, this);
            } else {
                //有授权，隐藏 unlockUI
                unlockButton.setVisibility(View.GONE);
            }

            // Cancelling with true may interrupt a check that is already running. The field is
            // cleared before rescheduling, so repeated taps never leave two checks alive.
            if (this.pendingTask != null) {
                this.pendingTask.cancel(true);
                this.pendingTask = null;
            }

            this.pendingTask = FloatWindowChecker.schedulePermissionCheck(this, new TaskRunnable(this, 16));
        }
    }

    @Override
    public final void onExit() {
        // Stops any permission check still pending when the activity exits, so it does not run
        // against a screen that has already closed.
        if (this.pendingTask != null) {
            this.pendingTask.cancel(true);
            this.pendingTask = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_comm);

        Intent intentOut = getIntent();
        // The entry source is used only to pick an analytics event. An unknown or missing source
        // logs nothing.
        if (intentOut != null) {
            String enterFrom = intentOut.getStringExtra("Key_Enter_From");
            if (Objects.equals(enterFrom, "Value_Enter_From_Today")) {

                AnalyticsLogger.logEvent(this, "E_D_C_F_T", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Me_Prayer_Times")) {

                AnalyticsLogger.logEvent(this, "E_D_C_F_M_P_T", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Me_Week")) {

                AnalyticsLogger.logEvent(this, "E_D_C_F_M_W", null);
            }
        }
        //设置状态栏颜色
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorWhite), true);

        // Initialize calendar UI
        this.calendarView = this.findViewById(R.id.calendarView);
        // These lookups must run before the listeners and the updateMarkers call below, because
        // all of them read these fields.
        this.titleText = this.findViewById(R.id.text_calendar_title);
        this.prevButton = this.findViewById(R.id.img_left_slide);
        this.nextButton = this.findViewById(R.id.img_right_slide);

        this.emptyMarker1 = this.findViewById(R.id.img_morning_empty);
        this.emptyMarker2 = this.findViewById(R.id.img_night_empty);
        this.emptyMarker3 = this.findViewById(R.id.img_devotion_empty);
        this.emptyMarker4 = this.findViewById(R.id.img_bible_read_empty);
        this.emptyMarker5 = this.findViewById(R.id.img_daily_quiz_empty);

        this.doneMarker1 = this.findViewById(R.id.img_morning_done);
        this.doneMarker2 = this.findViewById(R.id.img_night_done);
        this.doneMarker3 = this.findViewById(R.id.img_devotion_done);
        this.doneMarker4 = this.findViewById(R.id.img_bible_read_done);
        this.doneMarker5 = this.findViewById(R.id.img_daily_quiz_done);
        this.unlockButton = this.findViewById(R.id.relativeLayout_auto_add);

        // Setup click listeners
        this.findViewById(R.id.relative_morning_prayer).setOnClickListener(this);
        this.findViewById(R.id.relative_night_prayer).setOnClickListener(this);
        this.findViewById(R.id.relative_daily_devotion).setOnClickListener(this);
        this.findViewById(R.id.relative_bible_reading).setOnClickListener(this);
        this.findViewById(R.id.relative_quiz).setOnClickListener(this);
        this.unlockButton.setOnClickListener(this);

        // Apply rounded corners
        this.findViewById(R.id.relative_morning_prayer).setClipToOutline(true);
        this.findViewById(R.id.relative_night_prayer).setClipToOutline(true);
        this.findViewById(R.id.relative_daily_devotion).setClipToOutline(true);
        this.findViewById(R.id.relative_bible_reading).setClipToOutline(true);
        this.findViewById(R.id.relative_quiz).setClipToOutline(true);
        this.unlockButton.setClipToOutline(true);

        // Setup click listeners
        findViewById(R.id.img_back).setOnClickListener(this);
        this.findViewById(R.id.img_search).setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);

        // Setup calendar callbacks
        this.calendarView.setOnPageChangedCallBack(new ActionHandler(this,20));
        this.calendarView.setOnDateSelectCallBack(new Callback(this,13));

        // Each runnable is posted to its card's own message queue, so it runs after the card has
        // been attached, not during onCreate.
        findViewById(R.id.relative_morning_prayer).post(new DispatchRunnable(26, this, findViewById(R.id.relative_morning_prayer)));
        findViewById(R.id.relative_night_prayer).post(new DispatchRunnable(26, this, findViewById(R.id.relative_night_prayer)));
        findViewById(R.id.relative_daily_devotion).post(new DispatchRunnable(26, this, findViewById(R.id.relative_daily_devotion)));
        findViewById(R.id.relative_quiz).post(new DispatchRunnable(26, this, findViewById(R.id.relative_quiz)));
        findViewById(R.id.relative_bible_reading).post(new DispatchRunnable(26, this, findViewById(R.id.relative_bible_reading)));

        // The controller must exist before the lookup below, because the day record is read
        // through its payload.
        this.calendarController = new DelegateHolder(this);
        ConfigHolder key = CalendarView.selectedDate;
        int yearOfCurYMD = key.year;
        int monthOfCurYMD = key.month;
        int dayOfCurYMD = key.day;

        // The stored month is 1-based, so the 0-based calendar month gets +1 here, the same shift
        // used for the launches in onClick.
        DayStatus status = ((com.google.android.material.datepicker.DayRecordDao) this.calendarController.payload).getDayStatus(yearOfCurYMD, monthOfCurYMD + 1, dayOfCurYMD);
        this.updateMarkers(status);
    }

    /**
     * Update the completion markers for the current calendar position
     */
    public final void updateMarkers(DayStatus status) {

        // With no record for the day, all five tasks show as not done.
        if (status == null) {
            this.doneMarker1.setVisibility(View.INVISIBLE);
            this.doneMarker2.setVisibility(View.INVISIBLE);
            this.doneMarker3.setVisibility(View.INVISIBLE);
            this.doneMarker4.setVisibility(View.INVISIBLE);
            this.doneMarker5.setVisibility(View.INVISIBLE);
            this.emptyMarker1.setVisibility(View.VISIBLE);
            this.emptyMarker2.setVisibility(View.VISIBLE);
            this.emptyMarker3.setVisibility(View.VISIBLE);
            this.emptyMarker4.setVisibility(View.VISIBLE);
            this.emptyMarker5.setVisibility(View.VISIBLE);
        } else {
            // The count2 to count6 fields map in order to morning, night, devotion, reading and
            // quiz. Only the value 1 counts as done, so 0 or any other number shows the empty
            // marker.
            int morningDone = status.count2;
            int nightDone = status.count3;
            int devotionDone = status.count4;
            int readingDone = status.count5;
            int quizDone = status.count6;

            // The done and empty visibilities come from the same test, so one marker of each pair
            // is always shown and the other is hidden.
            this.doneMarker1.setVisibility(morningDone == 1 ? View.VISIBLE : View.INVISIBLE);
            this.doneMarker2.setVisibility(nightDone == 1 ? View.VISIBLE : View.INVISIBLE);
            this.doneMarker3.setVisibility(devotionDone == 1 ? View.VISIBLE : View.INVISIBLE);
            this.doneMarker4.setVisibility(readingDone == 1 ? View.VISIBLE : View.INVISIBLE);
            this.doneMarker5.setVisibility(quizDone == 1 ? View.VISIBLE : View.INVISIBLE);

            this.emptyMarker1.setVisibility(morningDone == 1 ? View.INVISIBLE : View.VISIBLE);
            this.emptyMarker2.setVisibility(nightDone == 1 ? View.INVISIBLE : View.VISIBLE);
            this.emptyMarker3.setVisibility(devotionDone == 1 ? View.INVISIBLE : View.VISIBLE);
            this.emptyMarker4.setVisibility(readingDone == 1 ? View.INVISIBLE : View.VISIBLE);
            this.emptyMarker5.setVisibility(quizDone == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Update markers based on current date
        ConfigHolder key = CalendarView.selectedDate;
        int yearOfCurYMD = key.year;
        int monthOfCurYMD = key.month;
        int dayOfCurYMD = key.day;

        DayStatus status = ((com.google.android.material.datepicker.DayRecordDao) this.calendarController.payload).getDayStatus(yearOfCurYMD, monthOfCurYMD + 1, dayOfCurYMD);
        this.updateMarkers(status);

        // Refresh calendar view
        MonthPage currentAdapter = this.calendarView.pages.get(this.calendarView.currentIndex);
        BaseAdapter gridAdapter = currentAdapter.adapter;
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }

        //判断是否已授权，已授权则隐藏 unlockUI
        if (FloatWindowChecker.shouldShowEntry(this)) {
            unlockButton.setVisibility(View.VISIBLE);
            AnalyticsLogger.logEvent(this, "DC_A_O_S", null);
        } else {
            unlockButton.setVisibility(View.GONE);
        }
    }
}
