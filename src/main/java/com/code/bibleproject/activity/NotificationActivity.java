/*
 * Shows a full-screen prompt for a scheduled notification and prepares the Intent its buttons
 * open. The FUNC_POSITION extra picks one of the DailyNotifier types. The switch in onCreate
 * inflates the matching layout, fills title, subtitle and footer, loads an icon or image, and puts
 * a target class and extras into intent. Most branches then call bindTexts and bindButtons; the
 * quiz and mood branches wire their own buttons. After the switch every path sets the status bar,
 * loads a sound into a SoundPool and records the display through ConfigProvider.recordNotifyShown;
 * onDestroy releases the pool.
 */
package com.code.bibleproject.activity;

import config.ConfigProvider;

import app.notify.DailyNotifier;

import versestore.VerseIndexStore;

import plans.PlanStore;

import app.callback.GreetingPool;
import T1.NotifyClickListener;
import T1.NotifyIntentClickListener;
import notifyview.SoundLoadListener;
import app.callback.SplashAwareActivity;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.TextView;

import greeting.GreetingStore;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.verse_share.ModelVerseShare;
import com.code.bibleproject.bible.verse_share.VerseRecommend;
import com.code.bibleproject.customView.RadiusImageView;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.quiz.ConfQuizItem;
import com.code.bibleproject.quiz.ModelQuiz;
import com.facebook.appevents.AppUtil;

import notifytype.NotifyType;

import date.DateKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class NotificationActivity extends SplashAwareActivity {
    /**
     * Used when the launching intent carries no FUNC_POSITION, which selects the first entry of
     * notifyTypes.
     */
    public static final int DEFAULT_FUNC_POSITION = 0;
    /**
     * The morning/night branch fills in this initial instance; the other branches that reach their
     * intent setup replace it with a new one.
     */
    public Intent intent = new Intent();
    public NotifyType notificationType;
    /**
     * title, subtitle and footer feed txt_title, txt_content and txt_footer through bindTexts;
     * they stay empty when a branch finds no data for them.
     */
    public String title = "";
    public String subtitle = "";
    public String footer = "";
    public RadiusImageView imageView;
    public String imageUrl = "";
    public String pictureUrl = "";
    public int imgVersion;
    /**
     * The date and the morning flag are captured once when the activity object is built, so a
     * screen left open across midnight keeps the old day. The devotion and recommended-verse
     * branches read both again from ConfigProvider instead of using these fields.
     */
    public final DateKey today = ConfigProvider.getTodayDateKey();
    public final int year = today.year;
    public final int month = today.month;
    public final int day = today.day;
    public final boolean isMorning = ConfigProvider.isMorningNow();

    @Override
    public final void onExit() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int funcPosition = getIntent().getIntExtra("FUNC_POSITION", DEFAULT_FUNC_POSITION);
        // The position passed by the notification selects one of the eight notification types
        notificationType = DailyNotifier.notifyTypes[funcPosition % 8];
        // Position 10, for example, becomes index 10 % 8 = 2.
        switch (notificationType) {
            case MORNING_NIGHT_PRAYER:
                setContentView(R.layout.activity_prayer_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                // The footer text depends on the time of day captured in isMorning.
                footer = isMorning ? getString(R.string.morning_prayer_tip) : getString(R.string.today_can_you_help);
                ConfPrayerItem item = MNPrayerHelper.getConfPrayerItem(year, month, day, isMorning);
                // With no prayer item, title and subtitle stay empty and imageUrl stays empty, but
                // the intent and buttons are still set up.
                if (item != null) {
                    ImgInfo imgInfo = MNPrayerHelper.getConfPrayerItem_ImgInfo(item, isMorning);
                    if (imgInfo != null) {
                        imageUrl = imgInfo.getImgUrl();
                        imgVersion = imgInfo.getImgConfVersion();
                    }
                    title = MNPrayerHelper.getConfPrayerItem_VerseText(item);
                    subtitle = MNPrayerHelper.getConfPrayerItem_BookChapterVerse(item);
                }
                // getTargetClass picks the class to open, and the Key_Target_Activity extra also
                // names the target screen as a string.
                intent.setClass(this, ConfigProvider.getTargetClass(this, NotifyType.MORNING_NIGHT_PRAYER));
                intent.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                intent.putExtra("DATE_YEAR", today.year);
                intent.putExtra("DATE_MONTH", today.month);
                intent.putExtra("DATE_DAY", today.day);
                intent.putExtra("Morning_And_Night_Prayer_IS_MORNING", isMorning);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                bindTexts();
                bindButtons();
                // The image loads after bindTexts; fallbackImageIds[0] is passed as the fallback
                // and imgVersion stays 0 when no image info was found.
                ConfigProvider.loadImage(this, imageUrl, imageView, ConfigProvider.fallbackImageIds[0], imgVersion);
                break;
            case QUIZ:
                setContentView(R.layout.activity_guess_notify);
                // The quiz keeps three intents: this main one and one for each answer button, the
                // latter differing only in the answer text they carry.
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.QUIZ));
                Intent wrongIntent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.QUIZ));
                Intent wrongIntent_2 = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.QUIZ));
                ConfQuizItem quizItem = ConfigProvider.getQuizItem();
                // Without a quiz item the branch breaks before any click listener is attached,
                // leaving the inflated layout with no button handlers.
                if (quizItem != null) {
                    ((TextView) findViewById(R.id.txt_title)).setText(quizItem.quizTitle);
                    ((TextView) findViewById(R.id.btn_answer_correct)).setText(quizItem.quizAnswer.get(0));
                    ((TextView) findViewById(R.id.btn_answer_wrong_1)).setText(quizItem.quizAnswer.get(1));
                    imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                    ConfigProvider.loadIcon(this, NotifyType.QUIZ, R.drawable.ic_notification_quiz, imageView);
                } else {
                    break;
                }
                intent.putExtra("nt_t", 2);
                wrongIntent.putExtra("nt_t", 2);
                wrongIntent_2.putExtra("nt_t", 2);

                intent.putExtra("Key_Target_Activity", "QuizActivity");
                wrongIntent.putExtra("Key_Target_Activity", "QuizActivity");
                wrongIntent_2.putExtra("Key_Target_Activity", "QuizActivity");

                // The level id is read from ModelQuiz for each intent, so all three carry the same
                // current level.
                intent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                wrongIntent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                wrongIntent_2.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                // Each answer intent carries the text shown on its button: answer 0 goes with
                // ly_answer_correct and answer 1 with ly_answer_wrong_1.
                wrongIntent.putExtra("Key_Quiz_Level_ANSWER", quizItem.quizAnswer.get(0));
                wrongIntent_2.putExtra("Key_Quiz_Level_ANSWER", quizItem.quizAnswer.get(1));

                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                wrongIntent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                wrongIntent_2.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                // The numeric argument sets which action a listener takes; this activity uses
                // values 0 to 6 across its branches and methods, each kept distinct.
                findViewById(R.id.tv_notification_later).setOnClickListener(new NotifyClickListener(this, 0));
                findViewById(R.id.ly_answer_correct).setOnClickListener(new NotifyIntentClickListener(this, wrongIntent, 0));
                findViewById(R.id.ly_answer_wrong_1).setOnClickListener(new NotifyIntentClickListener(this, wrongIntent_2, 1));
                findViewById(R.id.close_view).setOnClickListener(new NotifyClickListener(this, 1));
                break;
            case FREE_PRAYER:
                setContentView(R.layout.activity_prayer_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                Random random = new Random();
                // The index 0 to 11 picks matching entries from subtitleIds and titleIds, so both
                // arrays need at least twelve entries kept in the same order.
                int index = random.nextInt(12);
                subtitle = getString(ConfigProvider.subtitleIds[index]);
                title = getString(ConfigProvider.titleIds[index]);
                footer = getString(R.string.start_prayer);
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.FREE_PRAYER));
                intent.putExtra("Key_Target_Activity", "FreePrayerActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                ConfigProvider.loadIcon(this, NotifyType.FREE_PRAYER, R.drawable.ic_notification_free_prayer, imageView);
                bindTexts();
                bindButtons();
                break;
            case MOOD_RECORD:
                // The mood layout has its own button ids, so this branch sets the title view
                // itself instead of calling bindTexts and bindButtons.
                setContentView(R.layout.activity_mood_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                title = getString(R.string.notification_record_mood);
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.MOOD_RECORD));
                intent.putExtra("Key_Target_Activity", "MyPrayersActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                ConfigProvider.loadIcon(this, NotifyType.MOOD_RECORD, R.drawable.ic_notification_record_mood, imageView);
                ((TextView) findViewById(R.id.txt_title)).setText(title);
                {
                    NotifyClickListener intent_later = new NotifyClickListener(this, 4);
                    NotifyClickListener intent_now = new NotifyClickListener(this, 5);
                    findViewById(R.id.tv_notification_allow).setOnClickListener(intent_now);
                    // Both later views share one listener, so they behave the same.
                    findViewById(R.id.tv_notification_later_num).setOnClickListener(intent_later);
                    findViewById(R.id.tv_notification_later).setOnClickListener(intent_later);
                    findViewById(R.id.close_view).setOnClickListener(new NotifyClickListener(this, 6));
                }
                break;
            case DAILY_DEVOTION:
                setContentView(R.layout.activity_prayer_notify);
                // Reads today's date again rather than using the year, month and day fields.
                DateKey nowDateKey = ConfigProvider.getTodayDateKey();
                ConfDevotionItem item_devotion = DevotionHelper.getConfDevotionItem(nowDateKey);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                subtitle = getString(R.string.today_devotion_message);
                title = DevotionHelper.getDailyDevotionItem_Title(item_devotion);
                footer = getString(R.string.see_today_s_devotion);
                ImgInfo imgInfo = DevotionHelper.getDailyDevotionItem_ImgInfo(item_devotion);
                imageUrl = imgInfo.getImgUrl();
                imgVersion = imgInfo.getImgConfVersion();
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.DAILY_DEVOTION));
                intent.putExtra("Key_Target_Activity", "DailyDevotionActivity");
                intent.putExtra("DATE_YEAR", nowDateKey.year);
                intent.putExtra("DATE_MONTH", nowDateKey.month);
                intent.putExtra("DATE_DAY", nowDateKey.day);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                ConfigProvider.loadImage(this, imageUrl, imageView, ConfigProvider.fallbackImageIds[0], imgVersion);
                bindTexts();
                bindButtons();
                break;
            case PLAN:
                setContentView(R.layout.activity_prayer_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                footer = getString(R.string.start_plan_message);
                PlanEntry data = PlanStore.getCurrentPlan(this);
                // With no current plan a random plan is picked; with no plans at all the branch
                // breaks before the intent, texts or buttons are set.
                if (data == null) {
                    ArrayList<PlanEntry> plans = PlanStore.getAllPlans();
                    if (plans.size() != 0) {
                        data = plans.get(new Random().nextInt(plans.size()));
                    } else {
                        break;
                    }
                }
                if (data != null) {
                    // For a plan of 30 days the subtitle is the contain_d_tag label followed by ":
                    // 30".
                    subtitle = String.format(Locale.getDefault(), "%s: %d", getString(R.string.contain_d_tag), data.getTotalDays());
                    title = data.getTitle();
                    pictureUrl = data.getPicture();
                }
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.PLAN));
                intent.putExtra("Key_Target_Activity", "StartPlanActivity");
                intent.putExtra("e_s_p_a_i_k", data.getId());
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                bindTexts();
                bindButtons();
                // The plan picture goes through loadPlanImage, which takes no image version.
                ConfigProvider.loadPlanImage(this, pictureUrl, imageView, ConfigProvider.fallbackImageIds[0]);
                break;
            case RECOMMEND_BIBLE_VERSE:
                setContentView(R.layout.activity_prayer_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                subtitle = getString(R.string.notification_worship_subtitle);
                footer = getString(R.string.notification_worship_text);
                // The stored index points at the next verse to recommend and wraps through
                // verse_list across notifications.
                int nowIndex = VerseIndexStore.getVerseIndex(getApplicationContext());
                List<VerseRecommend> verses = ModelVerseShare.verseShareData.verse_list;
                // A missing list or an out-of-range index resets to 0; for example, stored index 7
                // with a 5-verse list becomes 0.
                if (verses != null && nowIndex >= 0 && nowIndex < verses.size()) {
                } else {
                    nowIndex = 0;
                }
                // Genesis 1:1 is the default reference when verse_list is null.
                int book = 1, chapter = 1, verse = 1;
                if (ModelVerseShare.verseShareData.verse_list != null) {
                    VerseRecommend recommend = ModelVerseShare.verseShareData.verse_list.get(nowIndex);
                    book = recommend.getBook();
                    chapter = recommend.getChapter();
                    verse = recommend.getVerse();
                    // Store the following index so the next notification shows the next verse
                    nowIndex = (nowIndex + 1) % ModelVerseShare.verseShareData.verse_list.size();
                    Context appContext = getApplicationContext();
                    // With five verses, showing index 4 stores 0, so the rotation starts over.
                    VerseIndexStore.setVerseIndex(nowIndex, appContext);
                }
                // When the recommended reference is absent from the loaded Bible, the reference is
                // reset to 1:1:1, so the extras below match the verse text shown.
                if (ModelBible.checkVerseDataExists(book, chapter, verse)) {
                    title = ModelBible.getVerseValue(book, chapter, verse);
                } else {
                    book = 1;
                    chapter = 1;
                    verse = 1;
                    title = ModelBible.getVerseValue(book, chapter, verse);
                }
                DateKey nowDateKey_2 = ConfigProvider.getTodayDateKey();
                boolean morning = ConfigProvider.isMorningNow();
                // The image comes from the morning/night prayer configuration for the current time
                // of day, not from the verse.
                ConfPrayerItem item_devotion_2 = MNPrayerHelper.getConfPrayerItem(nowDateKey_2, morning);
                if (item_devotion_2 != null) {
                    ImgInfo imgInfo_2 = MNPrayerHelper.getConfPrayerItem_ImgInfo(item_devotion_2, morning);
                    if (imgInfo_2 != null) {
                        imageUrl = imgInfo_2.getImgUrl();
                        imgVersion = imgInfo_2.getImgConfVersion();
                    }
                }
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.RECOMMEND_BIBLE_VERSE));
                intent.putExtra("Key_Target_Activity", "VerseShareActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                intent.putExtra("RECOMMEND_BOOK", book);
                intent.putExtra("RECOMMEND_CHAPTER", chapter);
                intent.putExtra("RECOMMEND_VERSE", verse);
                bindTexts();
                bindButtons();
                ConfigProvider.loadImage(this, imageUrl, imageView, ConfigProvider.fallbackImageIds[0], imgVersion);
                break;
            case CHAT:
                setContentView(R.layout.activity_prayer_notify);
                imageView = (RadiusImageView) findViewById(R.id.riv_icon);
                subtitle = getString(R.string.gogogogogogog);
                GreetingPool pool = GreetingStore.greetings;
                // Random.nextInt requires a positive bound, so the greeting pool must not be empty
                // here. The chosen index goes into static GreetingStore state and into the intent
                // extra.
                GreetingStore.selectedIndex = new Random().nextInt(pool.size());
                title = GreetingStore.getGreeting(GreetingStore.selectedIndex);
                footer = getString(R.string.gogogogo);
                intent = new Intent(this, ConfigProvider.getTargetClass(this, NotifyType.CHAT));
                intent.putExtra("Key_Target_Activity", "ChatActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                intent.putExtra("Key_Greeting_String_Index", GreetingStore.selectedIndex);
                ConfigProvider.loadIcon(this, NotifyType.CHAT, R.drawable.ic_notification_chat, imageView);
                bindTexts();
                bindButtons();
                break;

            default:
        }
        // Runs after every branch, including the quiz and plan early breaks and the default case.
        int colorId = getResources().getColor(R.color.status_bar_background_3);
        AppUtil.setStatusBarColor(this, colorId, false);

        final int SOUND_ID = R.raw.notification_a;
        // Up to ten streams; load returns an id at once while decoding finishes later, and the
        // listener is given that id to match the completion callback.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .build();
        int loadId = soundPool.load(this, SOUND_ID, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(loadId));
        // Recorded for every notification type, even when a branch broke out early.
        ConfigProvider.recordNotifyShown(this, notificationType, 2);
    }

    /**
     * Needs a layout with txt_title, txt_content and txt_footer; every caller has inflated
     * activity_prayer_notify first.
     */
    public final void bindTexts() {
        TextView titleText = findViewById(R.id.txt_title);
        titleText.setText(title);
        TextView contentText = findViewById(R.id.txt_content);
        contentText.setText(subtitle);
        TextView footerText = findViewById(R.id.txt_footer);
        footerText.setText(footer);
    }

    /**
     * Allow and later share one listener built with 2, so both buttons take the same action; close
     * uses 3.
     */
    public final void bindButtons() {
        {
            NotifyClickListener intentListener = new NotifyClickListener(this, 2);
            ConfigProvider.styleButton(this, findViewById(R.id.tv_notification_allow));
            findViewById(R.id.tv_notification_allow).setOnClickListener(intentListener);
            findViewById(R.id.tv_notification_later).setOnClickListener(intentListener);
            findViewById(R.id.close_view).setOnClickListener(new NotifyClickListener(this, 3));
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the pool frees its native resources; nulling the field makes the check skip an
        // already released pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * Created in onCreate and released in onDestroy.
     */
    public SoundPool soundPool;
}
