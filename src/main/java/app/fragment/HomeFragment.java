/*
 * Builds the home screen that summarizes the reader's study. onViewCreated looks up the views
 * once, routes every entry's clicks to this fragment and labels the seven-day strip. onResume
 * recomputes everything shown each time the fragment returns: total study time from two usage maps
 * plus a base value, per-book reading progress for the current reading version, the week's sign-in
 * strip, the streak text, card margins and the float-window notice. onClick dispatches by view id
 * to activities, a share chooser or the float-window permission flow. readProgressList is written
 * only in onResume and read in onClick, and delegateHolder must be built in onViewCreated before
 * onResume uses its payload.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsLogger;
import app.callback.FloatWindowCallback;
import config.ConfigProvider;
import config.FloatWindowChecker;
import date.DateKey;
import util.Log2;
import logging.AppLog;
import prefs.Prefs;
import model.BookProgressItem;
import readstate.ReadPosition;
import readstate.ReadStateStore;
import entity.DayStatus;
import database.PlanDatabase;
import database.PlanRecord;
import app.versioning.DelegateHolder;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BookmarksActivity;
import com.code.bibleproject.activity.CollectionActivity;
import com.code.bibleproject.activity.DailyCommActivity;
import com.code.bibleproject.activity.FavoritesActivity;
import com.code.bibleproject.activity.FeedbackActivity;
import com.code.bibleproject.activity.HighlightActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MyPrayersCollectionActivity;
import com.code.bibleproject.activity.NoteActivity;
import com.code.bibleproject.activity.ProgressActivity;
import com.code.bibleproject.activity.SettingActivity;
import com.code.bibleproject.activity.StudyTimeActivity;
import com.code.bibleproject.activity.VIPActivity;
import com.code.bibleproject.activity.WidgetListActivity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.customView.CircleProgress;
import com.code.bibleproject.remote.PrefRemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

/**
 * One onClick handles every entry on this screen, so each registered view is told apart only by
 * its id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    public LinearLayout llBookmark, llSetting, llHighlight, llNoProgress, llHaveProgress, llFavorites, llPlan, llVipCard, llStudyTimeHeader, llBottomContent;
    public View viewRead1, viewRead2, viewRead2Divider, viewProgressDivider, viewOpenFloatWindow, viewFloatWindowNotice, viewFloatWindowClose;
    public TextView tvBookName1, tvBookName2, tvReadCount1, tvReadCount2, tvChapterCount1, tvChapterCount2, tvStreakDays, tvStudyMinutes, tvStudyHours, tvFloatWindowDesc, tvTwoMinutesTitle, tvTwoMinutesContent, tvTwoMinutesToday, tvTwoMinutesRead;
    public CircleProgress progressBook1, progressBook2;
    /**
     * Slots 0..6 follow display order, which starts at the locale's first day of the week rather
     * than at Sunday.
     */
    public final View[] weekViews = new View[7];
    /**
     * Parallel to weekViews: index i holds the sign-in image and the ring of the same day slot.
     */
    public final ImageView[] weekStatusImages = new ImageView[7];
    public DelegateHolder delegateHolder;
    /**
     * Also parallel to weekViews; onResume hides or fills each ring from that day's status.
     */
    public final CircleProgress[] weekProgresses = new CircleProgress[7];
    /**
     * Holds BookProgressItem values; it stays null until the first onResume, so the progress card
     * click is ignored before then.
     */
    public ArrayList readProgressList;// 展示的阅读进度
    /**
     * Keeps the running permission poll so that a repeated tap can cancel the old poll before it
     * starts a new one.
     */
    public ScheduledFuture floatPermissionFuture;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    // 初始化 View
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The holder's payload is cast to a day-record DAO in onResume, so it has to exist before
        // the first resume.
        delegateHolder = new DelegateHolder(requireContext());

        // 笔记入口
        LinearLayout llNote = view.findViewById(R.id.llNote);
        llNote.setOnClickListener(this);

        // 书签入口
        llBookmark = view.findViewById(R.id.llBookmark);
        llBookmark.setOnClickListener(this);

        LinearLayout llTwoMinutesContent = view.findViewById(R.id.llTwoMinutesContent);

        // 阅读进度
        LinearLayout llMeProgress = view.findViewById(R.id.llMeProgress);
        llMeProgress.setOnClickListener(this);

        // 每周连续学习
        LinearLayout llContinuousStudy = view.findViewById(R.id.llContinuousStudy);
        llContinuousStudy.setOnClickListener(this);
        viewProgressDivider = view.findViewById(R.id.viewDivide03);

        llNoProgress = view.findViewById(R.id.llMeNoProgress);
        llHaveProgress = view.findViewById(R.id.llMeHaveProgress);

        viewRead1 = view.findViewById(R.id.viewRead01);
        tvBookName1 = view.findViewById(R.id.bookName01Tv);
        tvReadCount1 = view.findViewById(R.id.readCount01Tv);
        tvChapterCount1 = view.findViewById(R.id.chapterCount01Tv);
        progressBook1 = view.findViewById(R.id.circleProgress01);
        viewRead2 = view.findViewById(R.id.viewRead02);
        viewRead2Divider = view.findViewById(R.id.viewRead02Divide);
        tvBookName2 = view.findViewById(R.id.bookName02Tv);
        tvReadCount2 = view.findViewById(R.id.readCount02Tv);
        tvChapterCount2 = view.findViewById(R.id.chapterCount02Tv);
        progressBook2 = view.findViewById(R.id.circleProgress02);

        tvStreakDays = view.findViewById(R.id.streakDaysTv);

        viewOpenFloatWindow = view.findViewById(R.id.llOpenFloatWindow);
        viewFloatWindowClose = view.findViewById(R.id.ivFloatWindowClose);
        viewFloatWindowClose.setOnClickListener(this);
        tvFloatWindowDesc = view.findViewById(R.id.fw_desc);
        llSetting = view.findViewById(R.id.llMeAbout);
        llSetting.setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.llMeFeedback)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.llMyPrayers)).setOnClickListener(this);
        llHighlight = view.findViewById(R.id.llHighLight);
        llHighlight.setOnClickListener(this);
        llFavorites = view.findViewById(R.id.llMeRead);
        llFavorites.setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.llShareToFriend)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.llFloatCommonSwitch)).setOnClickListener(this);

        tvStudyMinutes = view.findViewById(R.id.streakDaysMinuteTv);
        tvStudyHours = view.findViewById(R.id.streakDaysHoursTv);
        LinearLayout llMeStudyTime = view.findViewById(R.id.llMeStudyTime);
        llMeStudyTime.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.feedbackTv)).setText(String.format(getResources().getString(R.string.me_share_app_desc), getResources().getString(R.string.app_name)));
        llPlan = view.findViewById(R.id.llMePlan);
        llPlan.setOnClickListener(this);
        llVipCard = view.findViewById(R.id.llMeVipCard);
        ((LinearLayout) view.findViewById(R.id.llMeVip)).setOnClickListener(this);
        llStudyTimeHeader = view.findViewById(R.id.llStudyTime);
        llBottomContent = view.findViewById(R.id.llBottomContent);

        viewFloatWindowNotice = view.findViewById(R.id.rl_float_window_notice);
        viewFloatWindowNotice.setOnClickListener(this);
        // clips the corners of the rounded rectangle
        viewFloatWindowNotice.setClipToOutline(true);
        // The same outline clipping is applied to the study, progress and VIP cards so their
        // children stay inside the rounded shapes.
        view.findViewById(R.id.llMeStudyCard).setClipToOutline(true);
        view.findViewById(R.id.llMeProgressCard).setClipToOutline(true);
        view.findViewById(R.id.llMeVipCard).setClipToOutline(true);

        view.findViewById(R.id.llTwoMinutes).setOnClickListener(this);
        // Labels are ordered Sunday first, so index k matches Calendar day value k + 1
        // (Calendar.SUNDAY is 1).
        int[] weekNum = {R.string.week_sun, R.string.week_mon, R.string.week_tue, R.string.week_wed, R.string.week_thu,
                R.string.week_fri, R.string.week_sat};
        int[] weekViewId = {R.id.home_week_1, R.id.home_week_2, R.id.home_week_3, R.id.home_week_4, R.id.home_week_5,
                R.id.home_week_6, R.id.home_week_7};

        for (int index = 0; index <= (weekViews.length - 1); index++) {
            weekViews[index] = view.findViewById(weekViewId[index]);
            TextView weekText = weekViews[index].findViewById(R.id.homeWeekTitleTv);
            // Rotates the labels to the locale's week start. With Monday as first day (value 2):
            // index 0 gives (2 - 1 + 0) % 7 = 1, week_mon, and index 6 gives (1 + 6) % 7 = 0,
            // week_sun.
            weekText.setText(weekNum[(Calendar.getInstance().getFirstDayOfWeek() - 1 + index) % 7]);
            ImageView imgStatus = weekViews[index].findViewById(R.id.homeWeekImageview);
            weekStatusImages[index] = imgStatus;
            CircleProgress homeWeekProgress = weekViews[index].findViewById(R.id.homeWeekProgress);
            weekProgresses[index] = homeWeekProgress;
        }

        tvTwoMinutesTitle = view.findViewById(R.id.two_minutes_title);
        tvTwoMinutesContent = view.findViewById(R.id.two_minutes_content);
        tvTwoMinutesToday = view.findViewById(R.id.two_minutes_today);
        tvTwoMinutesRead = view.findViewById(R.id.two_minutes_read);

        // These two-minutes texts are set only here with fixed arguments; onResume does not change
        // them.
        tvTwoMinutesTitle.setText(R.string.home_two_minutes_moment);
        tvTwoMinutesContent.setText(R.string.home_daily_moment);
        tvTwoMinutesToday.setText(String.format(getResources().getString(R.string.home_repeat)
                , 1, 1));
        tvTwoMinutesRead.setText(String.format(getResources().getString(R.string.home_read), 1000));

        // Clips the entry tiles to their rounded outlines, as is done for the cards above.
        llBookmark.setClipToOutline(true);
        llSetting.setClipToOutline(true);
        llHighlight.setClipToOutline(true);
        llFavorites.setClipToOutline(true);
        llPlan.setClipToOutline(true);
    }

    @Override
    public final void onClick(View v) {
        // Each branch is chosen by the id of the tapped view; ids with no branch do nothing.
        int viewId = v.getId();
        if (viewId == R.id.llNote) {
            // 笔记页面
            startActivity(new Intent(getContext(), NoteActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llBookmark) {
            // 书签页面
            startActivity(new Intent(getContext(), BookmarksActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llMeAbout) {
            // 关于页面
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (viewId == R.id.llMeFeedback) {
            // 反馈进入
            Intent intent = new Intent(getContext(), FeedbackActivity.class);
            // The Key_Enter_From extra tells the opened activity which screen it was entered from;
            // other branches pass their own values.
            intent.putExtra("Key_Enter_From", "Value_Enter_From_Me");
            startActivity(intent);
        } else if (viewId == R.id.llHighLight) {
            // 高亮页面
            startActivity(new Intent(getContext(), HighlightActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llMyPrayers) {
            // 我的祷告
            startActivity(new Intent(getContext(), MyPrayersCollectionActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llMeNoProgress || viewId == R.id.llMeNoProgressContent) {
            // 无阅读进度区域不处理点击
        } else if (viewId == R.id.llMeRead) {
            // 阅读收藏页面
            startActivity(new Intent(getContext(), FavoritesActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llShareToFriend) {
            // 分享进入
            Context mContext = requireContext();
            String appName = getResources().getString(R.string.app_name);
            String title = String.format(getResources().getString(R.string.module_share_to_frd), appName);
            Intent shareAction = new Intent().setAction(Intent.ACTION_SEND).setType("text/plain");
            // The shared text is the app's store listing link, built from this package's name plus
            // a referrer query that marks this share entry.
            shareAction.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mContext.getPackageName() + "&referrer=utm_source%3Dmain%26utm_medium%3Dme_share");
            mContext.startActivity(Intent.createChooser(shareAction, title));

            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llContinuousStudy) {
            // 连续学习页面
            Intent intentSignIn = new Intent(getContext(), DailyCommActivity.class);
            // DailyCommActivity is reached from two entries; only the Key_Enter_From value tells
            // the week card from the two-minutes card.
            intentSignIn.putExtra("Key_Enter_From", "Value_Enter_From_Me_Week");
            startActivity(intentSignIn);
        } else if (viewId == R.id.llTwoMinutes) {
            // 每日两分钟页面
            Intent intentSignIn = new Intent(getContext(), DailyCommActivity.class);
            intentSignIn.putExtra("Key_Enter_From", "Value_Enter_From_Me_Prayer_Times");
            startActivity(intentSignIn);
        } else if (viewId == R.id.llMeStudyTime) {
            // 学习时长分析页面
            startActivity(new Intent(getContext(), StudyTimeActivity.class));
            AnalyticsLogger.logEvent(getContext(), "", null);
        } else if (viewId == R.id.llMePlan) {
            // 计划页面
            Intent intent = new Intent(getContext(), CollectionActivity.class);
            intent.putExtra("Key_Enter_From", "Value_Enter_From_Me");
            startActivity(intent);
        } else if (viewId == R.id.llMeVip) {
            // vip
            Intent intent = new Intent(getContext(), VIPActivity.class);
            intent.putExtra("Key_Enter_From", "Value_Enter_From_Me");
            startActivity(intent);
        } else if (viewId == R.id.rl_float_window_notice || viewId == R.id.ivFloatWindowClose) {
            // Writes the current version key to Prefs before the permission flow; onResume
            // compares a Prefs string with the same version key to decide whether
            // viewOpenFloatWindow is shown.
            Prefs.putString(getContext(), "", "", ConfigProvider.getVersionKey(), "");
            FragmentActivity activity = getActivity();
            // The permission flow runs only on Android 10 (Q) or newer and only while the remote
            // config flag allows it; otherwise the tap just records the Prefs value above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (PrefRemoteConfig.getApplyFloatWindowPermission(getContext())) {
                    AnalyticsLogger.logEvent(getContext(), "", null);

                    // The notice is dismissed first; the poll started below then watches for the
                    // permission.
                    FloatWindowChecker.dismiss(activity, null);

                    // cancel(true) may interrupt the previous poll, so at most one poll is kept
                    // referenced here.
                    if (floatPermissionFuture != null) {
                        floatPermissionFuture.cancel(true);
                        floatPermissionFuture = null;
                    }

                    // Polling for float-window permission.
                    floatPermissionFuture = FloatWindowChecker.startPolling(activity
                            , new FloatWindowCallback(this, false, activity, 2));
                }
            }
        } else if (viewId == R.id.llMeProgress) {
            // Null means onResume has not run yet, so the tap is ignored; an empty list opens the
            // main screen to start reading, any other size opens the progress screen.
            if (readProgressList != null) {
                int size = readProgressList.size();
                if (size == 0) {
                    // 开始阅读
                    MainActivity.openMainAtPosition(1, getContext());
                    AnalyticsLogger.logEvent(getContext(), "", null);
                } else {
                    // 阅读进度
                    startActivity(new Intent(getContext(), ProgressActivity.class));
                    AnalyticsLogger.logEvent(getContext(), "", null);
                }
            }
        } else if (viewId == R.id.llFloatCommonSwitch) {
            Intent intent = new Intent(getActivity(), WidgetListActivity.class);
            startActivity(intent);
            AnalyticsLogger.logEvent(getContext(), "", null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context mContext = getContext();
        long todayUsageTime = 0;
        long onlineUsageTime = 0;
        // Sums every value stored under this usage key; the division below treats the values as
        // milliseconds, e.g. 5,400,000 becomes 90 minutes.
        for (Map.Entry<String, Long> entry : Prefs.getUsageMap(mContext, "r_r_s_t_f").entrySet()) {
            todayUsageTime += entry.getValue();
        }
        // Each map is truncated to whole minutes separately, so a part-minute left in each map is
        // dropped on its own.
        int localMinute = (int) (todayUsageTime / 1000 / 60);
        for (Map.Entry<String, Long> entry : Prefs.getUsageMap(mContext, "r_o_s_t_f").entrySet()) {
            onlineUsageTime += entry.getValue();
        }
        int onlineMinute = (int) (onlineUsageTime / 1000 / 60);
        // The base minutes from AppLog are added after both maps have been converted to minutes.
        long totalMinutes = localMinute + onlineMinute + AppLog.getBaseMinutes(mContext);
        // Splits the total into hours and the rest: 135 minutes gives 2 hours and 15 minutes; 120
        // gives 2 hours and 0 minutes.
        int hours = (int) totalMinutes / 60;
        int minutes = (int) (totalMinutes - hours * 60);
        // Zero hours or zero minutes shows the studytime_null placeholder rather than a literal 0.
        if (hours <= 0) {
            tvStudyHours.setText(R.string.studytime_null);
        } else {
            tvStudyHours.setText(String.valueOf(hours));
        }
        if (minutes <= 0) {
            tvStudyMinutes.setText(R.string.studytime_null);
        } else {
            tvStudyMinutes.setText(String.valueOf(minutes));
        }

        // 阅读进度
        PlanDatabase verseRecordManager = new PlanDatabase(getContext());
        ReadStateStore readStateStore = new ReadStateStore(getContext());
        ReadPosition lastReadInfo = readStateStore.getCurrentPosition();
        ArrayList<PlanRecord> lastReadRecord = verseRecordManager.query(lastReadInfo.version);
        ArrayList<BookProgressItem> readInfo = new ArrayList<>();
        HashMap<Integer, Integer> readCountPerBook = new HashMap<>();
        // Every PlanRecord adds one to its book's count, so two records for the same book give
        // that book a count of 2.
        for (PlanRecord verse : lastReadRecord) {
            if (readCountPerBook.containsKey(verse.bookNum)) {
                Integer count = readCountPerBook.get(verse.bookNum);
                if (count != null) {
                    readCountPerBook.put(verse.bookNum, count + 1);
                }
            } else {
                readCountPerBook.put(verse.bookNum, 1);
            }
        }

        // The order of this list follows HashMap iteration over book numbers, and that order
        // decides which books fill slots 1 and 2.
        for (Map.Entry<Integer, Integer> book : readCountPerBook.entrySet()) {
            readInfo.add(new BookProgressItem(book.getKey(), book.getValue(), ModelBible.getChapterCount(book.getKey()), ModelBible.getBookName(book.getKey())));
        }

        // Saved so that onClick can tell the empty case from the case with progress.
        readProgressList = readInfo;

        // Starts in the no-progress state; each branch below then sets the visibility it needs.
        llHaveProgress.setVisibility(View.GONE);
        llNoProgress.setVisibility(View.VISIBLE);
        if (readProgressList.size() == 0) {
            // 未阅读
            llHaveProgress.setVisibility(View.GONE);
            llNoProgress.setVisibility(View.VISIBLE);
            // 分割线
            viewProgressDivider.setVisibility(View.INVISIBLE);
        } else if (readProgressList.size() == 1) {
            // 已阅读 1
            // 分割线
            viewProgressDivider.setVisibility(View.VISIBLE);
            BookProgressItem bookProgressInfo01 = (BookProgressItem) readProgressList.get(0);

            llHaveProgress.setVisibility(View.VISIBLE);
            llNoProgress.setVisibility(View.GONE);

            viewRead1.setVisibility(View.VISIBLE);
            // 最新阅读
            progressBook1.setProgress(bookProgressInfo01.readCount * 100 / bookProgressInfo01.chapterCount);
            progressBook1.setCircleText(String.valueOf(bookProgressInfo01.readCount));
            tvBookName1.setText(bookProgressInfo01.bookName);
            tvReadCount1.setText(String.valueOf(bookProgressInfo01.readCount));
            tvChapterCount1.setText(String.valueOf(bookProgressInfo01.chapterCount));
            // INVISIBLE rather than GONE keeps the second slot's space, so the first slot does not
            // move.
            viewRead2.setVisibility(View.INVISIBLE);
            this.viewRead2Divider.setVisibility(View.INVISIBLE);
        } else {
            // 已阅读 2
            // 分割线
            viewProgressDivider.setVisibility(View.VISIBLE);
            llHaveProgress.setVisibility(View.VISIBLE);
            llNoProgress.setVisibility(View.GONE);
            viewRead1.setVisibility(View.VISIBLE);
            viewRead2.setVisibility(View.VISIBLE);
            this.viewRead2Divider.setVisibility(View.VISIBLE);
            BookProgressItem bookProgressInfo01 = (BookProgressItem) readProgressList.get(0);
            BookProgressItem bookProgressInfo02 = (BookProgressItem) readProgressList.get(1);
            progressBook1.setProgress(bookProgressInfo01.readCount * 100 / bookProgressInfo01.chapterCount);
            progressBook1.setCircleText(String.valueOf(bookProgressInfo01.readCount));
            tvBookName1.setText(bookProgressInfo01.bookName);
            tvReadCount1.setText(String.valueOf(bookProgressInfo01.readCount));
            tvChapterCount1.setText(String.valueOf(bookProgressInfo01.chapterCount));
            progressBook2.setProgress(bookProgressInfo02.readCount * 100 / bookProgressInfo02.chapterCount);
            progressBook2.setCircleText(String.valueOf(bookProgressInfo02.readCount));
            tvBookName2.setText(bookProgressInfo02.bookName);
            tvReadCount2.setText(String.valueOf(bookProgressInfo02.readCount));
            tvChapterCount2.setText(String.valueOf(bookProgressInfo02.chapterCount));
        }

        // Builds the seven dates of the current week from the locale's first day onward.
        Calendar cal = Calendar.getInstance();

        int firstDayOfWeek = cal.getFirstDayOfWeek();

        ArrayList<DateKey> weekDays = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            // Values past Calendar.SATURDAY, such as Monday (2) + 6 = 8, rely on the calendar's
            // leniency to resolve to later days.
            cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + index);
            // Calendar.MONTH is zero-based, so adding 1 stores months as 1..12 in DateKey.
            weekDays.add(new DateKey(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE)));
        }
        // today is compared with each day below to mark days later in the current month as not yet
        // reached.
        DateKey today = ConfigProvider.getToday();
        for (int i = 0; i <= (weekDays.size() - 1); i++) {
            DateKey date = weekDays.get(i);
            // A null status means there is no record for that day, which is treated as nothing
            // read.
            DayStatus statu = ((com.google.android.material.datepicker.DayRecordDao) delegateHolder.payload).getDayStatus(date.year, date.month, date.day);
            int read = 0;
            if (statu == null) {
                read = 0;
            } else {
                // The day's activity is the sum of five status counters; zero shows the gray
                // sign-in icon.
                read = statu.count2 + statu.count3 + statu.count4 + statu.count5 + statu.count6;
            }
            // A day counts as in the future only when its year and month match today's and its day
            // number is larger, e.g. the 12th when today is the 10th. This branch leaves the
            // ring's visibility as it was.
            if (date.year == today.year && date.month == today.month && date.day > today.day) {
                weekStatusImages[i].setImageResource(R.drawable.ic_home_sign_in_gray);
            } else if (read == 0) {
                weekStatusImages[i].setImageResource(R.drawable.ic_home_sign_in_gray);
                weekProgresses[i].setVisibility(View.INVISIBLE);
            } else {
                weekStatusImages[i].setImageResource(R.drawable.ic_home_sign_in);
                weekProgresses[i].setVisibility(View.VISIBLE);
                // Each unit of activity fills 20 percent of the ring: 3 gives 60 and 5 gives 100.
                weekProgresses[i].setProgress(read * 20);
            }

        }

        // The streak count decides the float-window text: more than one day uses fw_desc,
        // otherwise fw_desc_no_streak.
        int streakDays = ConfigProvider.getStreakCount(requireContext());
        tvStreakDays.setText(String.format(Locale.getDefault(), "", streakDays));
        tvFloatWindowDesc.setText(getString(streakDays > 1 ? R.string.fw_desc : R.string.fw_desc_no_streak));

        // Both branches apply the same margins, dp_55 for the study header and dp_120 for the
        // bottom content; only the VIP card's visibility differs.
        if (Log2.isCompactLayout(getContext())) {
            this.llVipCard.setVisibility(View.GONE);
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) llStudyTimeHeader.getLayoutParams();
            headParams.topMargin = (int) getResources().getDimension(R.dimen.dp_55);
            llStudyTimeHeader.setLayoutParams(headParams);
            RelativeLayout.LayoutParams footParams = (RelativeLayout.LayoutParams) this.llBottomContent.getLayoutParams();
            footParams.topMargin = (int) getResources().getDimension(R.dimen.dp_120);
            this.llBottomContent.setLayoutParams(footParams);
        } else {
            this.llVipCard.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) llStudyTimeHeader.getLayoutParams();
            headParams.topMargin = (int) getResources().getDimension(R.dimen.dp_55);
            llStudyTimeHeader.setLayoutParams(headParams);
            RelativeLayout.LayoutParams footParams = (RelativeLayout.LayoutParams) this.llBottomContent.getLayoutParams();
            footParams.topMargin = (int) getResources().getDimension(R.dimen.dp_120);
            this.llBottomContent.setLayoutParams(footParams);
        }

        // The notice appears only on Android 10 or newer, with the remote flag on and the
        // permission missing; each resume that shows it logs an event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PrefRemoteConfig.getApplyFloatWindowPermission(getContext())) {
            if (FloatWindowChecker.hasPermission(getContext())) {
                viewFloatWindowNotice.setVisibility(View.GONE);
            } else {
                viewFloatWindowNotice.setVisibility(View.VISIBLE);
                // The open-window control is hidden when the stored Prefs string equals the
                // current version key.
                viewOpenFloatWindow.setVisibility(Objects.equals(Prefs.getString(getContext(), "", "", ""),
                        ConfigProvider.getVersionKey()) ? View.GONE : View.VISIBLE);

                AnalyticsLogger.logEvent(getContext(), "", null);
            }
        } else {
            viewFloatWindowNotice.setVisibility(View.GONE);
        }
    }
}
