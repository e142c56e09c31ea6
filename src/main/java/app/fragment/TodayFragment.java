/*
 * Drives the Today home screen: it inflates the layout, looks up every card's views once in
 * onViewCreated, and sends every tap to onClick or to small listener objects. Each onResume
 * rebuilds the cards' contents from stores and remote configuration: reading progress for today,
 * the prayer card, plan cards, story cards, the quiz level, the true/false quiz, a widget
 * promotion card, a notification-permission prompt and an ad step. onClick depends on state left
 * by onResume, such as hasStoryReadToday choosing where the prayer card leads. onPause logs how
 * long the screen stayed resumed, and onDestroy cancels the ad controllers and any pending
 * float-window check.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.DailyCommActivity;
import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.JigsawActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.MyPrayersActivity;
import com.code.bibleproject.activity.NotifyPermissionActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.ShowAllPlansActivity;
import com.code.bibleproject.activity.VIPActivity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.classification_story.ClassificationGroup;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.code.bibleproject.customView.RadiusImageView;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.TFQuiz.TFQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.code.bibleproject.story.ModelStory;
import com.code.bibleproject.story.data.StoryChapter;

import ads.AdController;
import ads.AdRequestFactory;
import adapter.PlanClickListener;
import app.versioning.DelegateHolder;
import widget.WidgetConfig;
import app.widget2.WidgetHelper;
import adload.AdLoadHelper;
import analytics.AnalyticsLogger;
import config.ConfigProvider;
import config.FloatWindowChecker;
import prefs.Prefs;
import com.bumptech.glide.signature.ObjectKey;
import util.Log2;
import plans.PlanRepository;
import date.DateKey;
import entity.DayStatus;
import info.AppInfo;
import readstate.ReadPosition;
import readstate.ReadStateStore;
import sort.PlanSortComparator;
import logging.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;

/**
 * Implements View.OnClickListener so one onClick handles the fixed buttons, while the story, plan,
 * widget and quiz cards get separate listener objects that carry a numeric code.
 */
public class TodayFragment extends Fragment implements View.OnClickListener {
  public int imgConfVersion;
  public DelegateHolder versionHelper;
  public AdController firstAdController;
  public AdController secondAdController;
  public ReadStateStore readStateStore;
  public ReadPosition readPosition;

  public ScrollView scrollView;
  public FrameLayout firstAdContainer;
  public FrameLayout secondAdContainer;
  public View dailyCard;
  public LinearLayout prayerCard;
  public TextView prayerStatusText;
  public TextView prayerBookText;
  public TextView prayerVerseText;

  public ImageView dotView1, dotView2, dotView3, dotView4;
  public Context context;
  public String imgUrl;
  public ProgressBar progressBar;
  /**
   * Sum of today's five reading counters from DayStatus, recomputed in each onResume; it drives
   * the progress bar and dots and also gates the notification prompt.
   */
  public int completedDayCount;
  public ImageView checkMarkFirst, checkMarkThird, checkMarkFifth, checkMarkSixth;
  public ImageView chatDotUnread, chatDotRead;
  public LottieAnimationView chatDotAnimation;
  public View bibleStatusCard;
  public boolean isMaleMode;

  public ImageView coverImage;
  public TextView quizLevelText;
  public View quizLevelCard;
  public TextView widgetTitleText, widgetSubtitleText, planHeaderText;
  public View widgetClickView;
  public ViewGroup widgetContainer;

  /**
   * These five lists are parallel: index i in each list belongs to the same plan card, so onResume
   * can fill card i from one PlanEntry by index.
   */
  public final ArrayList<ImageView> cardImageViews = new ArrayList<>();
  public final ArrayList<TextView> cardTitleViews = new ArrayList<>();
  public final ArrayList<TextView> cardSubtitleViews = new ArrayList<>();
  public final ArrayList<ProgressBar> cardProgressBars = new ArrayList<>();
  public final ArrayList<View> cardClickViews = new ArrayList<>();

  public long lastFetchTime;

  public TextView titleText1;
  public TextView subtitleText1;
  public ImageView storyImage2;
  public TextView countText2;

  public TextView titleText2;
  public TextView subtitleText2;
  public ImageView storyImage3;
  public TextView countText3;

  public TextView titleText3;
  public TextView subtitleText3;
  public ImageView storyImage4;
  public TextView countText4;

  public TextView titleText4;
  public TextView subtitleText4;
  public ImageView storyImage5;
  public TextView countText5;

  public TextView titleText5;
  public TextView subtitleText5;
  public ImageView storyImage6;
  public TextView countText6;

  public TextView classificationTitleText;
  public TextView classificationSubtitleText;
  public ImageView classificationImage;
  public TextView classificationCountText;

  public TextView quizTitle;
  public View quizOptionA;
  public View quizOptionB;
  public View vipCard;
  public View prayerCardDivider;
  public View quizOptionC;
  /**
   * Set in onResume from the gender-specific counter of today's DayStatus and read in onClick to
   * pick between the free-prayer screen and the morning/night prayer screen.
   */
  public boolean hasStoryReadToday;
  public String verseText;
  public long lastPlayTime;
  // resume 状态
  public long resumeStartTime = 0;
  public long pauseTime = 0;
  /**
   * Starts at creation time, so the true/false quiz moves to the next question only on a resume at
   * least 30 seconds after the fragment was created or after the last move.
   */
  public long lastQuizRotateTime = System.currentTimeMillis();
  public int todayYear, todayMonth, todayDay;
  public View planSectionView;
  public View planEntryView;
  public View widgetCardView;

  public TextView countText1;
  public ImageView storyImage1;
  public TextView subtitleText0;
  public TextView titleText0;
  public boolean secondAdLoaded;
  /**
   * Holds the check scheduled from the float-window card; onClick cancels any earlier one before
   * scheduling a new one, and onDestroy cancels whatever is still pending.
   */
  public ScheduledFuture pendingTask;
  public boolean firstAdLoaded;
  public long firstAdLoadedAt, secondAdLoadedAt;
  public final Rect visibleRect = new Rect();

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.frag_today, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Cached for the many calls below that need a Context; requireContext throws if the fragment
    // is not attached.
    context = requireContext();
    versionHelper = new DelegateHolder(getContext());
    readStateStore = new ReadStateStore(context);
    // Read once here and read again in onResume, so a position saved while the screen was away is
    // picked up on return.
    readPosition = readStateStore.getPosition();

    prayerCard = view.findViewById(R.id.frag_today_prayer_item);
    prayerStatusText = view.findViewById(R.id.frag_today_prayer_status_text);
    progressBar = view.findViewById(R.id.frag_today_progress);

    RelativeLayout greetingLayout = view.findViewById(R.id.frag_today_greetings_area);
    coverImage = view.findViewById(R.id.frag_today_cover_image);
    dailyCard = view.findViewById(R.id.frag_today_daily_item);

    dotView1 = view.findViewById(R.id.item_do_1);
    dotView2 = view.findViewById(R.id.item_do_2);
    dotView3 = view.findViewById(R.id.item_do_3);
    dotView4 = view.findViewById(R.id.item_do_4);
    chatDotUnread = view.findViewById(R.id.frag_today_chat_dot_unread);
    chatDotAnimation = view.findViewById(R.id.frag_today_chat_dot_animation);
    // The field names don't follow the layout ids: checkMarkFifth takes img2 and checkMarkThird
    // takes img3. onResume sets their visibility by field name, so keep the pairing if the layout
    // changes.
    checkMarkFirst = view.findViewById(R.id.item_complete_img1);
    checkMarkFifth = view.findViewById(R.id.item_complete_img2);
    checkMarkThird = view.findViewById(R.id.item_complete_img3);
    checkMarkSixth = view.findViewById(R.id.item_complete_img4);
    chatDotRead = view.findViewById(R.id.chat_dot_read);
    prayerBookText = view.findViewById(R.id.frag_today_prayer_book_text);
    prayerVerseText = view.findViewById(R.id.frag_today_prayer_verse_text);
    TextView greetingTitleText = view.findViewById(R.id.frag_today_greeting_title);
    quizTitle = view.findViewById(R.id.quiz_title);
    quizOptionB = view.findViewById(R.id.quiz_option_b);
    quizOptionC = view.findViewById(R.id.quiz_option_c);
    quizOptionA = view.findViewById(R.id.quiz_option_a);
    bibleStatusCard = view.findViewById(R.id.item_bible_card);
    bibleStatusCard.setOnClickListener(this);

    // These fixed entry cards all route through this fragment's onClick, which branches on the
    // view id.
    view.findViewById(R.id.frag_today_devotion_item).setOnClickListener(this);
    view.findViewById(R.id.frag_today_reading).setOnClickListener(this);
    view.findViewById(R.id.frag_today_my_prayers).setOnClickListener(this);
    view.findViewById(R.id.frag_today_quiz).setOnClickListener(this);
    view.findViewById(R.id.frag_today_daily_comm).setOnClickListener(this);
    view.findViewById(R.id.frag_today_chat_image).setOnClickListener(this);
    view.findViewById(R.id.item_vip_more).setOnClickListener(this);
    view.findViewById(R.id.item_btn_get_vip).setOnClickListener(this);

    view.findViewById(R.id.frag_today_devotion_item).setClipToOutline(true);//圆角
    view.findViewById(R.id.frag_today_reading).setClipToOutline(true);
    view.findViewById(R.id.frag_today_my_prayers).setClipToOutline(true);
    view.findViewById(R.id.frag_today_quiz).setClipToOutline(true);
    view.findViewById(R.id.frag_today_daily_comm).setClipToOutline(true);
    view.findViewById(R.id.frag_today_chat_image).setClipToOutline(true);
    view.findViewById(R.id.item_vip_more).setClipToOutline(true);
    prayerCardDivider = view.findViewById(R.id.frag_today_plan_header_vip);
    prayerCardDivider.setOnClickListener(this);
    view.findViewById(R.id.frag_today_chat_titles).setOnClickListener(this);

    dailyCard.setOnClickListener(this);
    prayerCard.setOnClickListener(this);

    TextView vipTitleText = view.findViewById(R.id.item_vip_title);
    // The plan header format string is filled with the fixed values 1 and 1, and the chat subtitle
    // below with the fixed value 1000.
    String headerText =
        String.format(getResources().getString(R.string.plan_header_title), 1, 1);
    vipTitleText.setText(headerText);
    TextView numMessages = (TextView) view.findViewById(R.id.item_chat_number_of_messages);
    numMessages.setText(String.format(
        getResources().getString(R.string.chat_title_2), 1000));
    view.findViewById(R.id.item_btn_get_vip).setOnClickListener(this);
    vipCard = view.findViewById(R.id.item_vip_more);

    ConfigProvider.applyStyle(context, view.findViewById(R.id.frag_today_plan_item_area));
    // The lists are final fields on the fragment instance, while onViewCreated runs again whenever
    // a new view is created for the same instance. Without clearing, a second pass would append
    // four more entries and break the card indexing in onResume.
    cardImageViews.clear();
    cardTitleViews.clear();
    cardSubtitleViews.clear();
    cardProgressBars.clear();
    cardClickViews.clear();
    // The order of adds defines card order: index 0 is the first plan card in each of the five
    // lists, and so on up to index 3.
    cardImageViews.add((RadiusImageView) view.findViewById(R.id.frag_today_plan_image_box));
    cardImageViews.add((RadiusImageView) view.findViewById(R.id.frag_today_plan_image_box_2));
    cardImageViews.add((RadiusImageView) view.findViewById(R.id.frag_today_plan_image_box_3));
    cardImageViews.add((RadiusImageView) view.findViewById(R.id.frag_today_plan_image_box_4));

    cardTitleViews.add(view.findViewById(R.id.frag_today_plan_title));
    cardTitleViews.add(view.findViewById(R.id.frag_today_plan_title_2));
    cardTitleViews.add(view.findViewById(R.id.frag_today_plan_title_3));
    cardTitleViews.add(view.findViewById(R.id.frag_today_plan_title_4));

    cardSubtitleViews.add(view.findViewById(R.id.frag_today_plan_subtitle));
    cardSubtitleViews.add(view.findViewById(R.id.frag_today_plan_subtitle_2));
    cardSubtitleViews.add(view.findViewById(R.id.frag_today_plan_subtitle_3));
    cardSubtitleViews.add(view.findViewById(R.id.frag_today_plan_subtitle_4));

    cardProgressBars.add(view.findViewById(R.id.progress_bar));
    cardProgressBars.add(view.findViewById(R.id.progress_bar_1));
    cardProgressBars.add(view.findViewById(R.id.progress_bar_2));
    cardProgressBars.add(view.findViewById(R.id.progress_bar_3));

    cardClickViews.add(view.findViewById(R.id.frag_today_plan_item_0));
    cardClickViews.add(view.findViewById(R.id.frag_today_plan_item_0_2));
    cardClickViews.add(view.findViewById(R.id.frag_today_plan_item_0_3));
    cardClickViews.add(view.findViewById(R.id.frag_today_plan_item_0_4));

    planSectionView = view.findViewById(R.id.more_recommended_plan);
    planEntryView = view.findViewById(R.id.frag_today_my_plan);

    // Each story card is an included layout with the same inner ids, so the inner views are looked
    // up under their own card root rather than under the whole view.
    View item_story_0 = view.findViewById(R.id.item_story_0);
    storyImage1 = item_story_0.findViewById(R.id.item_klib_image);
    titleText0 = item_story_0.findViewById(R.id.item_title);
    subtitleText0 = item_story_0.findViewById(R.id.item_subtitle);
    countText1 = item_story_0.findViewById(R.id.item_story_text);

    View item_story_1 = view.findViewById(R.id.item_story_1);
    storyImage2 = item_story_1.findViewById(R.id.item_klib_image);
    titleText1 = item_story_1.findViewById(R.id.item_title);
    subtitleText1 = item_story_1.findViewById(R.id.item_subtitle);
    countText2 = item_story_1.findViewById(R.id.item_story_text);

    View item_story_2 = view.findViewById(R.id.item_story_2);
    storyImage3 = item_story_2.findViewById(R.id.item_klib_image);
    titleText2 = item_story_2.findViewById(R.id.item_title);
    subtitleText2 = item_story_2.findViewById(R.id.item_subtitle);
    countText3 = item_story_2.findViewById(R.id.item_story_text);

    View item_story_3 = view.findViewById(R.id.item_story_3);
    storyImage4 = item_story_3.findViewById(R.id.item_klib_image);
    titleText3 = item_story_3.findViewById(R.id.item_title);
    subtitleText3 = item_story_3.findViewById(R.id.item_subtitle);
    countText4 = item_story_3.findViewById(R.id.item_story_text);

    View item_story_4 = view.findViewById(R.id.item_story_4);
    storyImage5 = item_story_4.findViewById(R.id.item_klib_image);
    titleText4 = item_story_4.findViewById(R.id.item_title);
    subtitleText4 = item_story_4.findViewById(R.id.item_subtitle);
    countText5 = item_story_4.findViewById(R.id.item_story_text);

    View item_story_5 = view.findViewById(R.id.item_story_5);
    storyImage6 = item_story_5.findViewById(R.id.item_klib_image);
    titleText5 = item_story_5.findViewById(R.id.item_title);
    subtitleText5 = item_story_5.findViewById(R.id.item_subtitle);
    countText6 = item_story_5.findViewById(R.id.item_story_text);

    View item_story_6 = view.findViewById(R.id.item_story_6);
    classificationImage = item_story_6.findViewById(R.id.item_klib_image);
    classificationTitleText = item_story_6.findViewById(R.id.item_title);
    classificationSubtitleText = item_story_6.findViewById(R.id.item_subtitle);
    classificationCountText = item_story_6.findViewById(R.id.item_story_text);

    // Each story card gets its own listener code (8 to 12, then 0 and 1); codes 2 to 7 are used by
    // the widget card in bindWidgetCard.
    item_story_0.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 8));
    item_story_1.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 9));
    item_story_2.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 10));
    item_story_3.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 11));
    item_story_4.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 12));
    item_story_5.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 0));
    item_story_6.setOnClickListener(
        new HomeCardClickListener(TodayFragment.this, 1));

    planSectionView.setOnClickListener(this);
    planEntryView.setOnClickListener(this);

    view.findViewById(R.id.item_chat_info_list).setOnClickListener(this);
    scrollView = view.findViewById(R.id.frag_main_content_scroll_view);
    firstAdContainer = view.findViewById(R.id.item_inspire_container);
    secondAdContainer = view.findViewById(R.id.frag_today_vip_ads_container);
    quizLevelText = view.findViewById(R.id.tv_today_quiz_level);
    quizLevelCard = view.findViewById(R.id.item_today_quiz_levle_card);
    widgetCardView = view.findViewById(R.id.frag_today_widget_card);
    widgetTitleText = view.findViewById(R.id.frag_today_widget_item_title);
    widgetSubtitleText = view.findViewById(R.id.frag_today_widget_item_subtitle);
    widgetContainer = view.findViewById(R.id.frag_today_widget_container);
    planHeaderText = view.findViewById(R.id.frag_today_plan_header);
    widgetClickView = view.findViewById(R.id.frag_today_widget_item);
    // Posting defers HomeSetupRunnable until the scroll view is attached and in the message queue,
    // after this method returns, so the runnable runs against views that have been laid out.
    scrollView.post(new HomeSetupRunnable(this, 0));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // resume 时初始化状态字段
    resumeStartTime = System.currentTimeMillis();
    ForegroundColorSpan colorTitle = new ForegroundColorSpan(
        getResources().getColor(R.color.spanColorTitle));
    ForegroundColorSpan colorCount = new ForegroundColorSpan(
        getResources().getColor(R.color.spanColorCount));
    RelativeSizeSpan sizeCountTip = new RelativeSizeSpan(0.9f);

    DevotionHelper.getConfDevotionItem(ConfigProvider.currentDateKey());
    // Calendar.MONTH is 0-based, so 1 is added to get months 1 to 12 for the day-record lookup and
    // the prayer launch.
    todayYear = Calendar.getInstance().get(Calendar.YEAR);
    todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    isMaleMode = ConfigProvider.isMale();
    // Today's reading record is fetched through the payload of versionHelper; a null result means
    // nothing has been recorded for today.
    DayStatus dayStatus =
        ((com.google.android.material.datepicker.DayRecordDao) versionHelper.payload).getDayStatus(
            todayYear, todayMonth, todayDay);
    ImageView[] dots = new ImageView[]{
        dotView1, dotView2, dotView3, dotView4};
    // With no record, the bar is empty and all four dots show the not-complete drawable.
    if (dayStatus == null) {
      completedDayCount = 0;
      progressBar.setProgress(0);
      for (int i = 0; i < dots.length; i++) {
        dots[i].setImageResource(R.drawable.item_msg_circle_not_complete);
      }
    } else {
      // Five counters are summed while only four dots exist, so the value 5 gets its own branch
      // that fills the bar and all four dots.
      completedDayCount = dayStatus.count2 + dayStatus.count3 + dayStatus.count4
          + dayStatus.count5 + dayStatus.count6;
      if (completedDayCount == 5) {
        progressBar.setProgress(100);
        for (int i = 0; i < dots.length; i++) {
          dots[i].setImageResource(R.drawable.item_msg_circle_complete);
        }
      } else {
        // Each counted unit adds 20 percent and fills one dot from the left; for example a sum of
        // 3 sets the bar to 60 and fills dots 0, 1 and 2.
        progressBar.setProgress(completedDayCount * 20);
        for (int i = 0; i < completedDayCount - 0; i++) {
          dots[i].setImageResource(R.drawable.item_msg_circle_complete);
        }
        //证明还没读完
      }
    }

    if (dayStatus != null) {
      //取得当天所有章节读经情况
      boolean storyStatus1 = dayStatus.count2 == 1;
      boolean storyStatus2 = dayStatus.count3 == 1;
      boolean storyStatus3 = dayStatus.count4 == 1;
      boolean storyStatus4 = dayStatus.count5 == 1;
      boolean storyStatus5 = dayStatus.count6 == 1;

      // Which counter controls the first check mark depends on the gender setting: count2 in male
      // mode, count3 otherwise.
      if (isMaleMode) {
        checkMarkFirst.setVisibility(storyStatus1 ? View.INVISIBLE : View.VISIBLE);
      } else {
        checkMarkFirst.setVisibility(storyStatus2 ? View.INVISIBLE : View.VISIBLE);
      }
      // Each remaining mark is hidden when its counter is exactly 1 and shown for any other value.
      checkMarkFifth.setVisibility(storyStatus4 ? View.INVISIBLE : View.VISIBLE);
      checkMarkThird.setVisibility(storyStatus3 ? View.INVISIBLE : View.VISIBLE);
      checkMarkSixth.setVisibility(storyStatus5 ? View.INVISIBLE : View.VISIBLE);

    } else {
      // With no record for today, every check mark is shown.
      checkMarkFirst.setVisibility(View.VISIBLE);
      checkMarkThird.setVisibility(View.VISIBLE);
      checkMarkFifth.setVisibility(View.VISIBLE);
      checkMarkSixth.setVisibility(View.VISIBLE);
    }
    // Within the remote-configured cool-down after entering the chat, show the plain dot
    long lastEnterTime =
        (long) Prefs.get(
            context, "r_t_r_d", "k_e_c_t", 0L);
    // If no entry time was ever stored, the default 0 makes the gap about the whole epoch, so the
    // animated dot appears.
    long currentTime = System.currentTimeMillis();
    int CD = PrefRemoteConfig.getChatRedDotCDHours(context);
    // Hours become milliseconds; for example a configured 24 gives 24 * 60 * 60 * 1000 =
    // 86,400,000.
    long cdTime = CD * 60 * 60 * 1000L;
    // The absolute value means a stored time in the future, within the same window, also counts as
    // a recent visit.
    if (Math.abs(currentTime - lastEnterTime) <= cdTime) {
      chatDotAnimation.setVisibility(View.GONE);
      chatDotUnread.setVisibility(View.VISIBLE);
      chatDotRead.setVisibility(View.GONE);
    } else {
      chatDotAnimation.setVisibility(View.VISIBLE);
      chatDotUnread.setVisibility(View.GONE);
      chatDotRead.setVisibility(View.VISIBLE);
    }

    boolean hasStoryRead = dayStatus != null;
    // Only the gender-matching counter decides this: count2 in male mode, count3 otherwise, and it
    // must equal 1.
    hasStoryReadToday = hasStoryRead
        && (isMaleMode ? dayStatus.count2 : dayStatus.count3) == 1;
    readPosition = readStateStore.getPosition();
    ModelBible.getVerseValue(readPosition.book, readPosition.chapter, readPosition.verse);
    TextUtils.isEmpty(ModelBible.getBookName(readPosition.book));
    // The status line shows the "done" text once today's gender-matching reading is recorded, and
    // otherwise one of two gender-specific prompts.
    if (hasStoryReadToday) {
      prayerStatusText.setText(
          this.getString(R.string.today_prayer_time_2));
    } else {
      int vText = isMaleMode
          ? R.string.today_prayer_time
          : R.string.today_prayer_time2_1;
      String content = getString(vText);
      prayerStatusText.setText(content);
    }
    DateKey currentDateKey = ConfigProvider.currentDateKey();
    boolean currentSex = ConfigProvider.isMale();
    // The prayer item is chosen by today's date key and the current gender and feeds the card's
    // image, verse and book/chapter/verse text below.
    ConfPrayerItem confPrayerItem = MNPrayerHelper.getConfPrayerItem(
        currentDateKey, currentSex);
    MNPrayerHelper.getConfPrayerItem_IsFavorite(
        currentDateKey, currentSex);

    ImgInfo imgInfo = MNPrayerHelper.getConfPrayerItem_ImgInfo(
        confPrayerItem, isMaleMode);
    // When no image info is returned, imgUrl and imgConfVersion keep their values from an earlier
    // resume, or their initial null and 0.
    if (imgInfo != null) {
      this.imgUrl = imgInfo.getImgUrl();
      this.imgConfVersion = imgInfo.getImgConfVersion();
    }
    this.verseText = MNPrayerHelper.getConfPrayerItem_VerseText(confPrayerItem);
    String bcvText = MNPrayerHelper.getConfPrayerItem_BookChapterVerse(confPrayerItem);
    prayerBookText.setText(bcvText);
    prayerVerseText.setText(verseText);
    // The config version goes along with the URL so the loader can tell a changed image from a
    // cached one; the greeting drawable is the fallback.
    ConfigProvider.loadImage(context, imgUrl, coverImage, R.drawable.item_today_greeting_image,
        imgConfVersion);
    // VIP users see neither the VIP upsell card nor the VIP header view above the plans.
    if (Log2.isVipUser(context)) {
      vipCard.setVisibility(View.GONE);
      prayerCardDivider.setVisibility(View.GONE);
    } else {
      vipCard.setVisibility(View.VISIBLE);
      prayerCardDivider.setVisibility(View.VISIBLE);
    }

    Context context = this.getContext();
    // Rule 1: keep only joined plans whose read-day count is still below the plan's total days.
    ArrayList<PlanEntry> planList = PlanRepository.getJoinedPlans(context);
    ArrayList<PlanEntry> incompletePlans = new ArrayList<>();
    for (PlanEntry plan : planList) {
      int userRead = com.facebook.appevents.PlanMembership.daysRead(plan.getId(), context);
      if (userRead < plan.getTotalDays()) {
        incompletePlans.add(plan);
      }
    }

    // The comparator receives this fragment and the mode 2; the order it produces decides which
    // incomplete plans take the first cards.
    Collections.sort(incompletePlans, new PlanSortComparator(this, 2));

    // 规则 2：同主题未开始填充
    if (incompletePlans.size() < cardImageViews.size()) {
      // Themes are walked in the repository's order, and each theme's plans in its own order, so
      // the earliest unjoined plans fill the free cards first.
      ArrayList<ThemeEntity> themeTable = PlanRepository.getThemes();
      for (ThemeEntity theme : themeTable) {
        ArrayList<Integer> themePlanIds = theme.getThemePlans();
        for (Integer planId : themePlanIds) {
          // This break leaves only the inner loop; the outer loop goes on, but every later inner
          // loop breaks at once because the list is already full.
          if (incompletePlans.size() >= cardImageViews.size()) {
            break;
          }
          if (!com.facebook.appevents.PlanMembership.isJoined(planId)) {
            incompletePlans.add(PlanRepository.getPlan(planId));
          }
        }
      }
    }

    // 规则 3：同主题已开始填充
    if (incompletePlans.size() < cardImageViews.size()) {
      ArrayList<ThemeEntity> themeTable = PlanRepository.getThemes();
      for (ThemeEntity theme : themeTable) {
        for (Integer planId : theme.getThemePlans()) {
          if (incompletePlans.size() >= cardImageViews.size()) {
            break;
          }
          // Rule 3 uses the same walk as rule 2 but adds joined plans, in theme order, until the
          // four cards are full.
          if (com.facebook.appevents.PlanMembership.isJoined(planId)) {
            incompletePlans.add(PlanRepository.getPlan(planId));
          }
        }
      }
    }

    // The section is all or nothing: with fewer than four plans after all three rules it is
    // hidden, and any extra plans beyond four are ignored.
    if (incompletePlans.size() < cardImageViews.size()) {
      planSectionView.setVisibility(View.GONE);
    } else {
      planSectionView.setVisibility(View.VISIBLE);
      for (int index = 0; index < cardImageViews.size(); index++) {
        int planId = incompletePlans.get(index).getId();

        // The plan picture string goes to Glide with a "decode:" prefix; the placeholder shows
        // while it loads and on error.
        Glide.with(requireContext())
            .load("decode:" + incompletePlans.get(index).getPicture())
            .placeholder(R.drawable.item_plan_placeholder)
            .error(R.drawable.item_plan_placeholder)
            .into(cardImageViews.get(index));

        cardTitleViews.get(index).setText(incompletePlans.get(index).getTitle());
        // Subtitle and progress come from the repository by plan id, so they reflect the reading
        // state at this resume.
        String subtitle = PlanRepository.getProgressText(planId, getContext());
        cardSubtitleViews.get(index).setText(subtitle);
        int progress = PlanRepository.getProgressPercent(planId, getContext());
        cardProgressBars.get(index).setProgress(progress);
        // Each card's listener carries its plan id and the code 6 and is replaced on every resume,
        // so a card always opens the plan it currently shows.
        cardClickViews.get(index).setOnClickListener(
            new PlanClickListener(planId, 6, this));
      }
    }

    // Story cards 0 to 5 are bound by chapter id; a chapter with no last-read story keeps whatever
    // its views already held.
    bindStoryCard(titleText0, subtitleText0, 0, storyImage1, countText1);
    bindStoryCard(titleText1, subtitleText1, 1, storyImage2, countText2);
    bindStoryCard(titleText2, subtitleText2, 2, storyImage3, countText3);
    bindStoryCard(titleText3, subtitleText3, 3, storyImage4, countText4);
    bindStoryCard(titleText4, subtitleText4, 4, storyImage5, countText5);
    bindStoryCard(titleText5, subtitleText5, 5, storyImage6, countText6);
    // The category card always shows the locked drawable; only its texts and counter come from the
    // category model.
    classificationImage.setImageDrawable(
        getResources().getDrawable(R.drawable.klib_locked_classfication));
    ClassificationGroup lastReadStory = ModelClassificationStory.getLastReadStory();
    classificationTitleText.setText(lastReadStory.groupName);
    classificationSubtitleText.setText(ModelClassificationStory.getFirstVerseText(lastReadStory));
    // The counter reads "done/total", for example "4/12", and is hidden once both numbers match.
    int[] completeStoryAndTotalStoryCount =
        ModelClassificationStory.getCompleteStoryAndTotalStoryCount();
    classificationCountText.setText(
        completeStoryAndTotalStoryCount[0] + "/" + completeStoryAndTotalStoryCount[1]);
    if (completeStoryAndTotalStoryCount[0] == completeStoryAndTotalStoryCount[1]) {
      classificationCountText.setVisibility(View.GONE);
    } else {
      classificationCountText.setVisibility(View.VISIBLE);
    }
    try {
      // The level is capped at the total level count, so a stored id past the end shows as the
      // last level.
      int levelId = com.facebook.applinks.QuizSettings.currentLevelId(context);
      int totalLevelCount = ModelQuiz.getQuizLevelTotalCount();
      int displayLevel = Math.min(levelId, totalLevelCount);
      String levelText;
      // Formatting depends on width: 7 gives "Lv.7", 42 gives "Lv42", and 150 gives just "150".
      if (displayLevel < 10) {
        levelText = "Lv." + displayLevel;
      } else if (displayLevel < 100) {
        levelText = "Lv" + displayLevel;
      } else {
        levelText = String.valueOf(displayLevel);
      }
      quizLevelCard.setVisibility(View.VISIBLE);
      quizLevelText.setText(levelText);
    } catch (Exception exception) {
      if (quizLevelCard != null) {
        quizLevelCard.setVisibility(View.GONE);
      }
      AppLog.logError(context, "Today update quiz level error:" + exception);
    }
    // Move on to the next true/false quiz at most every 30 seconds
    long currentdate = System.currentTimeMillis();
    // For example, a resume 45 seconds after the last move passes (45,000 ≥ 30,000) and moves the
    // stored index on by one, wrapping at the quiz count; a resume 10 seconds later keeps the same
    // question.
    if (currentdate - lastQuizRotateTime >= 30 * 1000) {
      // The modulo keeps the stored index in 0 to count-1, and it requires a nonzero quiz count.
      AnalyticsLogger.setTfQuizIndex(
          (AnalyticsLogger.getTfQuizIndex(context) + 1) % ModelTFQuiz.getTFQuizCount(),
          context);
      lastQuizRotateTime = System.currentTimeMillis();
    }
    // The stored index becomes a 1-based quiz number. For example, with 10 quizzes and a stored
    // index of 13, the result is 13 % 10 + 1 = 4, so it always stays in 1..10.
    int quizIndex = AnalyticsLogger.getTfQuizIndex(context) % ModelTFQuiz.getTFQuizCount() + 1;
    TFQuiz popTFQuiz = ModelTFQuiz.getPopTFQuiz(quizIndex);
    // One intent per option, each carrying the entry source, the 1-based quiz number and the
    // current level id; the options differ only in the answer extra.
    Intent intent = new Intent(context, QuizActivity.class);
    Intent intent2 = new Intent(context, QuizActivity.class);
    Intent intent3 = new Intent(context, QuizActivity.class);
    intent.putExtra("Key_Enter_From", "Value_Enter_From_Today_TFQuiz");
    intent2.putExtra("Key_Enter_From", "Value_Enter_From_Today_TFQuiz");
    intent3.putExtra("Key_Enter_From", "Value_Enter_From_Today_TFQuiz");
    intent.putExtra("Key_TFQuiz_Index", quizIndex);
    intent2.putExtra("Key_TFQuiz_Index", quizIndex);
    intent3.putExtra("Key_TFQuiz_Index", quizIndex);
    intent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
    intent2.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
    intent3.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
    // Option B carries answer 1 and option C answer 0, while option A's intent has no answer
    // extra.
    intent2.putExtra("Key_TFQuiz_Index_ANSWER", 1);
    intent3.putExtra("Key_TFQuiz_Index_ANSWER", 0);

    // Listeners are rebuilt on each resume so every option points at the question shown now; the
    // third argument tells the options apart as 0, 1 and 2.
    quizOptionA.setOnClickListener(
        new TFQuizNextClickListener(
            TodayFragment.this, intent, 0));
    quizOptionB.setOnClickListener(
        new TFQuizNextClickListener(
            TodayFragment.this, intent2, 1));
    quizOptionC.setOnClickListener(
        new TFQuizNextClickListener(
            TodayFragment.this, intent3, 2));
    quizTitle.setText(popTFQuiz.title);
    // The float-window card appears when FloatWindowChecker says so, and each time it appears an
    // analytics event is logged.
    boolean isNewUser = FloatWindowChecker.shouldShowFloatWindow(context);
    if (isNewUser) {
      bibleStatusCard.setVisibility(View.VISIBLE);
      AnalyticsLogger.log(context, "TD_A_O_S", null);
    } else {
      bibleStatusCard.setVisibility(View.GONE);
    }
    // A failure while building the widget card hides the card and is logged, so the rest of
    // onResume still runs.
    try {
      bindWidgetCard();
    } catch (Exception exception) {
      if (widgetCardView != null) {
        widgetCardView.setVisibility(View.GONE);
      }
      AppLog.logError(context, "Today Widget Card Error:" + exception.getMessage());
    }
    // The prompt is considered only when notifications are off and at least one reading counter is
    // set for today.
    if (!ConfigProvider.isNotificationEnabled(context) &&
        completedDayCount >= 1) {
      long notifyTime =
          (long) Prefs.get(
              context, "FILE_NAME_DAILY_NOTIFY",
              "KEY_NAME_DAILY_NOTIFY_PERMISSION", 0L);
      long currentTime2 = System.currentTimeMillis();
      // At most one prompt per 48 hours (172,800,000 ms); with no stored time the default 0 makes
      // the first check pass.
      boolean isOver48 =
          currentTime2 - notifyTime
              > 48 * 60 * 60 * 1000L;
      if (isOver48) {
        // The prompt time is stored right after launching, which restarts the 48-hour window.
        startActivity(new Intent(context, NotifyPermissionActivity.class));
        Prefs.put(
            context, "FILE_NAME_DAILY_NOTIFY",
            "KEY_NAME_DAILY_NOTIFY_PERMISSION",
            currentTime2, currentTime2);
      }
    }
    // The ad step runs unless firstAdLoaded and secondAdLoaded both hold. The message set here is
    // cleared again in onPause.
    if (!firstAdLoaded || !secondAdLoaded) {
      AdRequestFactory.message = this.getString(
          R.string.not_entered_during_verification,
          AppInfo.appName);
      AdLoadHelper.show(getActivity());
    }
  }

  /**
   * Picks one widget type from a stored rotation index, shows a promotion card for it only if that
   * widget is not yet installed, and fills the card with the matching title, description, preview
   * layout and click code. The card is hidden when there is nothing to promote or the configured
   * text lists are missing.
   */
  public final void bindWidgetCard() {
    FragmentActivity activity = getActivity();
    // The rotation index defaults to 0, so the first type in the list, BIBLE_TOOL, is chosen when
    // nothing is stored.
    int targetIndex =
        (int) Prefs.get(activity, "f_r_s_t_p_w_c", "k_f_r_s_t_w_c_n", 0);
    ArrayList<String> types = new ArrayList<>();//类型
    types.add("BIBLE_TOOL");
    types.add("MN_PRAYER_A_F");
    types.add("VERSE_SHARE");
    types.add("BIBLE_PLAN");
    types.add("PRAYER_READ");
    types.add("BIBLE_QUIZ");
    // The modulo keeps any stored value in range; for example 8 % 6 = 2 selects VERSE_SHARE.
    String widgetType = types.get(targetIndex % types.size());
    //计算真正要装的组件
    String realType = "";
    // Only the selected type is checked: if that widget is installed, realType stays empty and the
    // card is hidden with no fallback to another type.
    if (widgetType.equals("MN_PRAYER_A_F")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "MN_PRAYER_A_F")) {
        realType = "MN_PRAYER_A_F";
      }
    }
    if (widgetType.equals("VERSE_SHARE")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "VERSE_SHARE")) {
        realType = "VERSE_SHARE";
      }
    }
    if (widgetType.equals("BIBLE_PLAN")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "BIBLE_PLAN")) {
        realType = "BIBLE_PLAN";
      }
    }
    if (widgetType.equals("PRAYER_READ")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "PRAYER_READ")) {
        realType = "PRAYER_READ";
      }
    }
    if (widgetType.equals("BIBLE_QUIZ")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "BIBLE_QUIZ")) {
        realType = "BIBLE_QUIZ";
      }
    }
    if (widgetType.equals("BIBLE_TOOL")) {
      if (!WidgetHelper.isWidgetInstalled(activity, "BIBLE_TOOL")) {
        realType = "BIBLE_TOOL";
      }
    }
    //真正装的组件为空表示没有可以装的，那么隐藏
    if (TextUtils.isEmpty(realType)) {
      widgetCardView.setVisibility(View.GONE);
      return;
    }
    // Both lists of string ids must exist before any branch below reads from them.
    if (WidgetConfig.titleIds == null || WidgetConfig.descriptionIds == null) {
      widgetCardView.setVisibility(View.GONE);
      return;
    }
    widgetCardView.setVisibility(View.VISIBLE);
    // viewId is logged with the shown event; it ends up equal to the index used in the two config
    // lists, from 1 for PRAYER_READ to 6 for BIBLE_TOOL.
    int viewId = 0;
    Integer title = 0;
    Integer descriptionId = 0;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View widgetView = null;
    //天天祈祷
    if (realType.equals("PRAYER_READ")) {
      // Each branch reads the same index from both lists, so title and description ids must stay
      // aligned in WidgetConfig.
      title = WidgetConfig.titleIds.get(1);
      descriptionId = WidgetConfig.descriptionIds.get(1);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 2));
      // The prayer and quiz previews set the click view's top margin to the header margin
      // dimension; the other types leave the margin as it was.
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) widgetClickView.getLayoutParams();
      int px = (int) getResources().getDimension(R.dimen.frag_today_plan_header_head_margin);
      layoutParams.topMargin = px;
      widgetClickView.setLayoutParams(layoutParams);
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_prayer,
          widgetContainer, false);
      viewId = 1;
    }
    if (realType.equals("BIBLE_QUIZ")) {
      title = WidgetConfig.titleIds.get(2);
      descriptionId = WidgetConfig.descriptionIds.get(2);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 3));
      ViewGroup.MarginLayoutParams layoutParams =
          (ViewGroup.MarginLayoutParams) widgetClickView.getLayoutParams();
      int px = (int) getResources().getDimension(R.dimen.frag_today_plan_header_head_margin);
      layoutParams.topMargin = px;
      widgetClickView.setLayoutParams(layoutParams);
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_quiz,
          widgetContainer, false);
      viewId = 2;
    }
    //读经
    if (realType.equals("BIBLE_PLAN")) {
      title = WidgetConfig.titleIds.get(3);
      descriptionId = WidgetConfig.descriptionIds.get(3);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 4));
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_plan,
          widgetContainer, false);
      // The plan preview needs at least two recommended entries; with fewer, the card is hidden.
      ArrayList<PlanEntry> planEntries = PlanRepository.getRecommendedPlans(context);
      if (planEntries.size() < 2) {
        widgetCardView.setVisibility(View.GONE);
        return;
      }
      PlanEntry planEntry = planEntries.get(0);
      PlanEntry planEntry2 = planEntries.get(1);
      int b2 = -1;
      // A null first entry is replaced by a random plan from the full list, and b2 records its
      // index so the second pick can avoid it.
      if (planEntry == null) {
        ArrayList<PlanEntry> c = PlanRepository.getAllPlans();
        if (c.isEmpty()) {
          widgetCardView.setVisibility(View.GONE);
          return;
        }
        Random random = new Random();
        b2 = random.nextInt(c.size());
        planEntry = c.get(b2);
      }
      if (planEntry2 == null) {
        ArrayList<PlanEntry> c = PlanRepository.getAllPlans();
        // A first random pick leaves a single plan nothing else to draw.
        if (c.isEmpty() || b2 >= 0 && c.size() < 2) {
          widgetCardView.setVisibility(View.GONE);
          return;
        }
        // The loop draws again until the index differs from b2; with b2 still at -1 the first draw
        // always ends it. The size check above ensures a second distinct index exists when b2 was
        // set.
        int b3 = 0;
        do {
          b3 = new Random().nextInt(c.size());
        } while (b3 == b2);
        planEntry2 = c.get(b3);
      }
      ((TextView) widgetView.findViewById(R.id.frag_today_plan_widget_plan_title))
          .setText(planEntry.getTitle());
      ((TextView) widgetView.findViewById(R.id.frag_today_plan_widget_plan_des))
          .setText(
          PlanRepository.getPlanDescription(planEntry.getId(), context));
      ((TextView) widgetView.findViewById(R.id.frag_today_plan_widget_plan_title_2))
          .setText(planEntry2.getTitle());
      ((TextView) widgetView.findViewById(R.id.frag_today_plan_widget_plan_des_2))
          .setText(
          PlanRepository.getPlanDescription(planEntry2.getId(), context));

      // Both previews load the plan pictures with a "decode:" prefix, center-cropped, with the
      // same placeholder on load and on error.
      ImageView planIcon1 =
          widgetView.findViewById(R.id.frag_today_plan_widget_plan_pic);
      ImageView planIcon2 =
          widgetView.findViewById(R.id.frag_today_plan_widget_plan_pic_2);
      Glide.with(requireContext())
          .load("decode:" + planEntry.getPicture())
          .placeholder(R.drawable.item_plan_placeholder)
          .centerCrop()
          .error(R.drawable.item_plan_placeholder)
          .into(planIcon1);
      Glide.with(requireContext())
          .load("decode:" + planEntry2.getPicture())
          .placeholder(R.drawable.item_plan_placeholder)
          .centerCrop()
          .error(R.drawable.item_plan_placeholder)
          .into(planIcon2);
      viewId = 3;
    }
    //天天祈祷
    if (realType.equals("MN_PRAYER_A_F")) {
      title = WidgetConfig.titleIds.get(4);
      descriptionId = WidgetConfig.descriptionIds.get(4);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 5));
      // The automatic morning/night prayer preview only inflates its layout and sets its listener
      // code 5; it fills no data here.
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_prayer_automatic,
          widgetContainer, false);
      viewId = 4;
    }
    //工具
    if (realType.equals("BIBLE_TOOL")) {
      // The tool type reads index 6 from the lists and uses listener code 7.
      title = WidgetConfig.titleIds.get(6);
      descriptionId = WidgetConfig.descriptionIds.get(6);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 7));
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_tool, widgetContainer, false);
      viewId = 6;
    }
    //分享
    if (realType.equals("VERSE_SHARE")) {
      title = WidgetConfig.titleIds.get(5);
      descriptionId = WidgetConfig.descriptionIds.get(5);
      widgetClickView.setOnClickListener(
          new HomeCardClickListener(
              TodayFragment.this, 6));
      widgetView = inflater.inflate(
          R.layout.item_today_plan_widget_type_share_image,
          widgetContainer, false);
      ImageView bg = widgetView.findViewById(R.id.frag_today_widget_bg);
      // The share preview background is a drawable turned into a bitmap and rounded to the card
      // corner radius, using the bitmap's full width and height.
      Bitmap bitmap = WidgetHelper.drawableToBitmap(
          R.drawable.item_today_widget_tip_bg, context);
      int cornerRadius =
          context.getResources().getDimensionPixelOffset(R.dimen.card_corner_radius);
      bitmap = WidgetHelper.createRoundedBitmap(
          bitmap, cornerRadius, bitmap.getWidth(),
          bitmap.getHeight());
      bg.setImageBitmap(bitmap);
      viewId = 5;
    }
    // Old content is cleared first so a repeated resume doesn't stack previews in the container.
    widgetContainer.removeAllViews();

    // A type branch that didn't inflate a view, or a null id in either list, hides the card
    // instead of calling getString with a bad id.
    if (widgetView == null ||
        title == null || descriptionId == null ||
        WidgetConfig.titleIds == null || WidgetConfig.descriptionIds == null) {
      widgetCardView.setVisibility(View.GONE);
    } else {
      widgetTitleText.setText(
          getString(title));
      widgetSubtitleText.setText(
          getString(descriptionId));
      widgetContainer.addView(widgetView);
      Bundle bundle = new Bundle();
      // The shown event carries viewId under "k_c", which tells which type was promoted.
      bundle.putInt("k_c", viewId);
      AnalyticsLogger.log(
          getContext(), "S_W_C_T", bundle);
    }
    // The preview is scaled to 88 percent on every call, including when the card was just hidden.
    widgetContainer.setScaleX(0.88f);
    widgetContainer.setScaleY(0.88f);
    // The plan header joins two string resources with a single space.
    String header =
        getString(R.string.frag_mine_plan) +
            " " +
            getString(R.string.add_new_reading_plan);
    planHeaderText.setText(header);
  }

  /**
   * Fills one story card for chapterId from the last-read story of that chapter. The progress
   * counter is hidden when every story is done, and the image is loaded only when the story has a
   * URL.
   */
  public final void bindStoryCard(
      TextView titleText, TextView subtitleText,
      int chapterId, ImageView storyImage,
      TextView progressText) {
    StoryChapter lastReadStory = ModelStory.getLastReadStory(chapterId);
    // With no last-read story the card is left as it was, with no text, counter or image update.
    if (lastReadStory == null) {
      return;
    }
    // The result is read as done at index 0 and total at index 1; for example "2/7" stays visible
    // and "7/7" is hidden.
    int[] progress = ModelStory.getCompleteStoryAndTotalStoryCount(
        chapterId);
    progressText.setText(progress[0] + "/" + progress[1]);
    if (progress[0] == progress[1]) {
      progressText.setVisibility(View.GONE);
    } else {
      progressText.setVisibility(View.VISIBLE);
    }
    titleText.setText(lastReadStory.chapterName);
    // The subtitle is the trimmed first verse, so the story must have at least one verse entry.
    subtitleText.setText(
        lastReadStory.storyVerseList.get(0).verseContent.trim());
    ModelStory.getLastReadStoryMsg(chapterId);
    // With an empty URL no request is started, and storyImage keeps its current drawable.
    if (!TextUtils.isEmpty(lastReadStory.imgUrl)) {
      GenericTransitionOptions transitionOptions = new GenericTransitionOptions();
      transitionOptions.dontTransition();
      // The image version is the cache signature, so a new version reloads instead of reusing the
      // cached image; dontTransition shows the result without a fade, and ImageHolder is the
      // request listener.
      Glide.with(this)
          .load("decode:" + lastReadStory.imgUrl)
          .placeholder(R.drawable.klib_5)
          .centerCrop()
          .listener(new ImageHolder(storyImage))
          .error(R.drawable.klib_5)
          .signature(new ObjectKey(lastReadStory.imgVersion))
          .transition(transitionOptions)
          .into(storyImage);
    }
  }


  /**
   * Measures the time since the last onResume and clears the ad message set there, so it doesn't
   * outlive this screen's visible period.
   */
  @Override
  public final void onPause() {
    super.onPause();
    pauseTime = System.currentTimeMillis();
    long currentTime = pauseTime;
    // For example, a resume at 10,000 ms and a pause at 25,000 ms log a 15,000 ms duration; both
    // timestamps are then reset to 0.
    long duration = currentTime - resumeStartTime;
    AppLog.logDuration(getContext(), duration);
    resumeStartTime = 0;
    pauseTime = 0;
    AdRequestFactory.message = null;
  }

  /**
   * Releases the ad controllers and any pending float-window check so nothing set up by this
   * fragment keeps running after it is destroyed.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (firstAdController != null) {
      firstAdController.reset();
      firstAdController = null;
    }
    if (secondAdController != null) {
      secondAdController.reset();
      secondAdController = null;
    }
    if (pendingTask != null) {
      // cancel(true) also interrupts the check if it is already running.
      pendingTask.cancel(true);
      pendingTask = null;
    }
  }

  /**
   * Routes taps on the fixed views by id to the matching screen, usually with an entry-source
   * extra that tells the target it was opened from Today.
   */
  @Override
  public final void onClick(View view) {
    int id = view.getId();
    if (id == R.id.frag_today_jigsaw) {
      Intent intent = new Intent(context, JigsawActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
      startActivity(intent);
    } else if (id == R.id.frag_today_chat_titles) {
      ChatActivity.openChat(getActivity(), "Value_Enter_From_Today_Title");
    } else if (id == R.id.frag_today_prayer_item) {

      // hasStoryReadToday comes from the last onResume: once today's reading is recorded, the
      // free-prayer screen opens, otherwise today's morning/night prayer.
      if (hasStoryReadToday) {
        Intent intent = new Intent(context, FreePrayerActivity.class);
        intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
        startActivity(intent);
      } else {
        // The date is read at tap time, with the month made 1-based, so a tap just after midnight
        // opens the new day's prayer.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        boolean male = ConfigProvider.isMale();
        MorningAndNightPrayerActivity.launch(
            this.getContext(), year,
            month, day, male, "Value_Enter_From_Today");
      }
    } else if (id == R.id.frag_today_chat_image) {
      ChatActivity.openChat(getActivity(), "Value_Enter_From_Today_List");
    } else if (id == R.id.frag_today_devotion_item) {
      DailyDevotionActivity.startForDate(
          getContext(),
          ConfigProvider.currentDateKey(),
          "Value_Enter_From_Today");
    } else if (id == R.id.frag_today_reading) {
      // Reading, quiz and plans open the main screen at positions 1, 2 and 3, each with its own
      // analytics event.
      MainActivity.openMainAtPosition(1, context);
      AnalyticsLogger.log(this.getContext(), "ET_RD_TD", null);
    } else if (id == R.id.frag_today_my_prayers) {
      Intent intent = new Intent(context, MyPrayersActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
      startActivity(intent);
    } else if (id == R.id.frag_today_quiz) {
      MainActivity.openMainAtPosition(2, context);
      AnalyticsLogger.log(this.getContext(), "E_Q_F_F_TD", null);
    } else if (id == R.id.frag_today_my_plan) {
      MainActivity.openMainAtPosition(3, context);
      AnalyticsLogger.log(this.getContext(), "E_P_F_F_TY", null);
    } else if (id == R.id.item_vip_more || id == R.id.item_btn_get_vip) {
      Intent intent = new Intent(context, VIPActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
      startActivity(intent);
    } else if (id == R.id.more_recommended_plan) {
      Intent intent = new Intent(context, ShowAllPlansActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
      startActivity(intent);
    } else if (id == R.id.frag_today_plan_header_vip) {
      Intent intent = new Intent(context, VIPActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today_Title");
      startActivity(intent);
    } else if (id == R.id.item_bible_card) {
      // A missing float-window permission is requested; if it is already granted the card is
      // hidden at once.
      AnalyticsLogger.log(context, "TD_A_O_G_S", null);
      FragmentActivity activity = getActivity();
      boolean hasPermission = FloatWindowChecker.hasPermission(activity);
      if (!hasPermission) {
        FloatWindowChecker.requestPermission(true, activity);
      } else {
        bibleStatusCard.setVisibility(View.GONE);
      }
      // Any earlier scheduled check is cancelled first so only one stays pending, and onDestroy
      // can cancel it through the single field.
      if (pendingTask != null) {
        pendingTask.cancel(true);
        pendingTask = null;
      }
      // The new check runs HomeSetupRunnable with mode 1, the same runnable class that
      // onViewCreated posts with mode 0.
      pendingTask =
          FloatWindowChecker.scheduleCheck(
              context, new HomeSetupRunnable(this, 1));
    } else if (id == R.id.frag_today_daily_comm || id == R.id.item_chat_info_list) {
      // The daily-communication card and the chat info list both open the same screen with the
      // same entry source.
      Intent intent = new Intent(context, DailyCommActivity.class);
      intent.putExtra("Key_Enter_From", "Value_Enter_From_Today");
      startActivity(intent);
    }
  }

}
