/*
 * Shows one reminder of a given kind (morning or night prayer, quiz, reading plan, free prayer,
 * recommended verse, mood record, daily devotion or chat) in one of three ways. If the device runs
 * Android Q or later, has overlay permission and the remote config flag allows it, the reminder is
 * an overlay view added through the WindowManager. Otherwise Android P and older start
 * NotificationActivity, and newer systems post a RemoteViews notification, with a separate TV
 * layout when RemoteNotifyHelper asks for it. Each kind builds an Intent whose extras name the
 * target screen and its data. The verse index, true/false quiz index and chosen greeting are kept
 * between calls, and every call ends by saving the reminder index and the current time.
 */
package app.notify;

import payload.NotifyPayload;

import analytics.AnalyticsLogger;

import config.ConfigProvider;
import config.FloatWindowChecker;

import com.bumptech.glide.signature.ObjectKey;

import notifyview.NotifyCloseListener;
import notifyview.NotifyImageTarget;
import notifyview.PrayerClickListener;
import notifyview.QuizClickListener;
import notifyview.RemoteNotifyHelper;
import notifyview.SoundLoadListener;

import windowutil.MetadataDecoder;

import versestore.VerseIndexStore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import greeting.GreetingStore;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.CancelNotifyActivity;
import com.code.bibleproject.activity.NotificationActivity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.verse_share.ModelVerseShare;
import com.code.bibleproject.bible.verse_share.VerseRecommend;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.code.bibleproject.morning_night_prayer.MNPrayerHelper;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.quiz.ConfQuizItem;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.TFQuiz.TFQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;

import notifytype.NotifyType;

import prefs.Prefs;

import date.DateKey;

import screen.ScreenReceiver;
import tracking.SyncScheduler;
import types.TriggerSource;

import plans.PlanStore;

import state.NotifyState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Static entry point for showing reminders; an instance also serves as a screen listener that
 * schedules a sync when the user unlocks the device.
 */
public final class DailyNotifier implements ScreenReceiver.Listener {

    /**
     * The eight reminder kinds in a fixed order; both switches in showNotification have a case for
     * each of them.
     */
    public static final NotifyType[] notifyTypes = new NotifyType[] {
            NotifyType.MORNING_NIGHT_PRAYER,
            NotifyType.QUIZ,
            NotifyType.PLAN,
            NotifyType.FREE_PRAYER,
            NotifyType.RECOMMEND_BIBLE_VERSE,
            NotifyType.MOOD_RECORD,
            NotifyType.DAILY_DEVOTION,
            NotifyType.CHAT
    };

    /**
     * Sent as "FUNC_POSITION" on the Android P path and saved plus one at the end of
     * showNotification; this class only reads it.
     */
    public static int notifyIndex = 0;

    public static NotifyState notifyState;

    /**
     * Builds and shows one reminder of the given kind. The overlay path and the
     * system-notification path each switch on the kind. A kind whose data is missing (no quiz
     * item, no plans) leaves the switch early and shows nothing. The index and timestamp are still
     * saved afterwards.
     */
    public static void showNotification( final Context context , NotifyType notifyType ) {

        // Stays false unless all three conditions below hold: SDK at least Q, overlay permission
        // granted, and the remote flag set.
        boolean use_float_window_notification = false;
        // 使用悬浮窗
        if(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && FloatWindowChecker.canDrawOverlays( context )
        ){

            // The remote flag is read only once the device checks pass, so it has no effect on
            // older systems or without overlay permission.
            boolean allow_fw_flag = PrefRemoteConfig.getUseFloatWindowNotification(context);
            if( allow_fw_flag ){
                use_float_window_notification = true;
            }
        }

        if( use_float_window_notification ){

            // On the overlay path, root stays null when a case returns early, and the null check
            // after the switch then skips adding the view, the sound and the shown callback.
            WindowManager m_wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            View root = null;
            NotifyPayload notifyPayload = null;
            // One set of window layout params from MetadataDecoder serves every overlay kind; only
            // the inflated view differs.
            WindowManager.LayoutParams params = MetadataDecoder.createWindowParams();

            switch( notifyType ){
                case MORNING_NIGHT_PRAYER: {
                    // The prayer card layout is shared by the morning/night prayer, plan, free
                    // prayer, verse, devotion and chat overlays; only mood uses its own layout.
                    root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    // One morning flag picks both the title string and which of the day's prayer
                    // items is looked up, so the title and content always match.
                    boolean is_morning = ConfigProvider.isMorning();
                    String title_zh = context.getString(is_morning ? R.string.morning_prayer : R.string.night_prayer);

                    notifyPayload = new NotifyPayload();
                    // The date comes from the payload's own date field. The intent's date extras
                    // below therefore name the same day whose prayer item was loaded.
                    DateKey date_key = notifyPayload.date;
                    notifyPayload.imageView = (ImageView) (root.findViewById(R.id.riv_icon));
                    notifyPayload.title = title_zh;

                    // 内容
                    ConfPrayerItem conf_prayer_item = MNPrayerHelper.getConfPrayerItem(date_key, is_morning);
                    // With no prayer item for this day, the image URL, version, content and
                    // subtitle keep the values NotifyPayload starts with, and loadImage falls back
                    // to the default image.
                    if (conf_prayer_item != null) {

                        ImgInfo img_info = MNPrayerHelper.getConfPrayerItem_ImgInfo(conf_prayer_item, is_morning);

                        if (img_info != null) {
                            notifyPayload.imageUrl = img_info.getImgUrl();
                            notifyPayload.imageVersion = img_info.getImgConfVersion();
                        }
                        notifyPayload.content = MNPrayerHelper.getConfPrayerItem_VerseText(conf_prayer_item);
                        notifyPayload.subtitle = MNPrayerHelper.getConfPrayerItem_BookChapterVerse(conf_prayer_item);
                    }

                    // 打开 MorningAndNightPrayerActivity
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.MORNING_NIGHT_PRAYER));
                    // The target activity name, the three date parts and the morning flag let the
                    // opened screen show the same prayer as the overlay.
                    notifyPayload.intent.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                    notifyPayload.intent.putExtra("DATE_YEAR", date_key.year) ;
                    notifyPayload.intent.putExtra("DATE_MONTH", date_key.month);
                    notifyPayload.intent.putExtra("DATE_DAY", date_key.day);
                    notifyPayload.intent.putExtra("Morning_And_Night_Prayer_IS_MORNING", is_morning);
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    // Texts are bound from the payload and the click handler uses payload.intent,
                    // so the payload must be filled in, intent included, before these two calls.
                    MetadataDecoder.bindTexts(root , notifyPayload);
                    MetadataDecoder.bindClick(context, root, notifyPayload);

                    // The image version is passed with the URL, so a changed image at an unchanged
                    // URL can be told apart from the cached one.
                    ConfigProvider.loadImage(context, notifyPayload.imageUrl, notifyPayload.imageView,
                            ConfigProvider.defaultImages[0], notifyPayload.imageVersion);
                    // The allow button is set up separately from bindClick.
                    ConfigProvider.setupNextButton( context , root.findViewById( R.id.tv_notification_allow ) );

                } break;

                case QUIZ:{

                    // Three intents go to the same quiz activity: one for the later button and one
                    // for each answer. They differ only in the answer extra added further down.
                    View quiz_root = LayoutInflater.from(context).inflate(R.layout.activity_guess_notify, null);
                    Intent btn1_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ) );
                    Intent btn2_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ) );
                    Intent btn3_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ) );

                    ConfQuizItem conf_quiz_item = ConfigProvider.getQuizItem( );

                    // With no quiz item the case leaves the switch before root is assigned, so no
                    // overlay, sound or shown callback follows.
                    if (conf_quiz_item == null) {
                        break;
                    }

                    // 内容
                    ((TextView) quiz_root.findViewById( R.id.txt_title )).setText( conf_quiz_item.quizTitle );
                    ((TextView) quiz_root.findViewById( R.id.btn_answer_correct )).setText( conf_quiz_item.quizAnswer.get( 0) );
                    ((TextView) quiz_root.findViewById( R.id.btn_answer_wrong_1 )).setText( conf_quiz_item.quizAnswer.get( 1) );

                    // The quiz icon comes from setTypeImage with a bundled drawable, not from a
                    // remote image.
                    ConfigProvider.setTypeImage( context, NotifyType.QUIZ , R.drawable.ic_notification_quiz , (ImageView) quiz_root.findViewById( R.id.riv_icon) );

                    // Overlay quiz intents carry 3 under this key, while the system-notification
                    // quiz intents further down carry 1.
                    btn1_intent.putExtra( "nt_t" , 3 );

                    btn2_intent.putExtra( "nt_t" , 3  );

                    btn3_intent.putExtra( "nt_t" , 3  );
                    // The activity is started from a plain Context, not an Activity, and Android
                    // requires FLAG_ACTIVITY_NEW_TASK for that.
                    btn1_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    btn2_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    btn3_intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    // 打开 QuizActivity
                    btn1_intent.putExtra("Key_Target_Activity", "QuizActivity");
                    btn2_intent.putExtra("Key_Target_Activity", "QuizActivity");
                    btn3_intent.putExtra("Key_Target_Activity", "QuizActivity");

                    // 答案选A /B ，都打开同一个 QuizActivity
                    btn1_intent.putExtra("Key_Quiz_Level_ID" , ModelQuiz.getCurQuizLevel() .level_id);
                    btn2_intent.putExtra("Key_Quiz_Level_ID" , ModelQuiz.getCurQuizLevel() .level_id);
                    btn3_intent.putExtra("Key_Quiz_Level_ID" , ModelQuiz.getCurQuizLevel() .level_id);

                    // The correct-answer intent carries answer text 0 and the wrong-answer intent
                    // carries answer text 1; the later-button intent carries no answer.
                    btn2_intent.putExtra("Key_Quiz_Level_ANSWER" , conf_quiz_item.quizAnswer.get(0));
                    btn3_intent.putExtra("Key_Quiz_Level_ANSWER" , conf_quiz_item.quizAnswer.get(1) );

                    btn1_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                    btn2_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                    btn3_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    // The last argument tells the listeners apart: 0 for the later button, 1 and 2
                    // for the two answers. The close button gets its own close listener with 3.
                    quiz_root.findViewById(R.id.tv_notification_later).setOnClickListener( new QuizClickListener ( context , btn1_intent , quiz_root ,  0 ) );

                    quiz_root.findViewById(R.id.ly_answer_correct ).setOnClickListener( new QuizClickListener ( context , btn2_intent ,  quiz_root , 1 ));

                    quiz_root.findViewById(R.id.ly_answer_wrong_1 ).setOnClickListener( new QuizClickListener ( context , btn3_intent ,  quiz_root ,  2) );

                    quiz_root.findViewById(R.id.close_view).setOnClickListener( new NotifyCloseListener( context , quiz_root ,  3 ) );

                    // 取到题目后才显示悬浮窗
                    root = quiz_root;

                }break;

                case PLAN:{
                    // The plan view goes into a local and is given to root only at the end, so
                    // leaving early when there are no plans shows nothing.
                    View plan_root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    notifyPayload = new NotifyPayload();
                    notifyPayload.imageView = (ImageView) (plan_root.findViewById(R.id.riv_icon));
                    notifyPayload.title = context.getString(R.string.start_plan_message);

                    // The active plan is preferred; without one, a random plan from all plans is
                    // used.
                    PlanEntry target_plan = PlanStore.getCurrentPlan(context);
                    if( target_plan == null ) {
                        // 没有启用计划,随机选一个计划
                        ArrayList all_plans = PlanStore.getAllPlans();
                        if( all_plans.size() == 0 ) {
                            break;
                        }
                        // 随机选一个
                        target_plan = (PlanEntry) all_plans.get( ( new Random() ).nextInt( all_plans.size() ) );
                    }

                    if( target_plan != null ) {
                        String plan_info_days = context.getString(R.string.contain_d_tag);
                        // The subtitle joins the days label and the plan's total days. For
                        // example, a label "Days" and 21 days give "Days: 21", with the number
                        // formatted for the default locale.
                        notifyPayload.subtitle = String.format( Locale.getDefault() , "%s: %d" , plan_info_days, Integer.valueOf(target_plan.getTotalDays()) );
                        notifyPayload.content = target_plan.getTitle();
                        notifyPayload.picture = target_plan.getPicture();
                    }

                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.PLAN));
                    notifyPayload.intent.putExtra("Key_Target_Activity", "StartPlanActivity");
                    // The plan id travels under the key "e_s_p_a_i_k" for the start-plan screen.
                    notifyPayload.intent.putExtra("e_s_p_a_i_k", target_plan.getId() );
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    MetadataDecoder.bindTexts(plan_root , notifyPayload);
                    MetadataDecoder.bindClick(context, plan_root, notifyPayload);

                    // Plans give a single picture value with no version, so loadPicture is used
                    // here instead of loadImage.
                    ConfigProvider.loadPicture(context, notifyPayload.picture, notifyPayload.imageView, ConfigProvider.defaultImages[0] );

                    ConfigProvider.setupNextButton( context , plan_root.findViewById( R.id.tv_notification_allow ) );

                    root = plan_root;

                }break;

                case FREE_PRAYER:{
                    root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    // A single random offset from 0 to 11 indexes both arrays, so the subtitle and
                    // content always come from the same pair. Both arrays need at least 12
                    // entries.
                    int offset = (new Random()).nextInt( 12 );
                    String message_content = context.getString( ConfigProvider.freePrayerSubtitles[offset] );
                    String message_content_tw = context.getString( ConfigProvider.freePrayerContents[offset] );

                    String free_prayer_title = context.getString(R.string.free_prayer);
                    notifyPayload = new NotifyPayload();
                    notifyPayload.imageView = (ImageView) (root.findViewById(R.id.riv_icon));
                    notifyPayload.subtitle = message_content;
                    notifyPayload.content = message_content_tw;
                    notifyPayload.title = free_prayer_title;

                    //:: 启动 类
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.FREE_PRAYER));
                    notifyPayload.intent.putExtra("Key_Target_Activity", "FreePrayerActivity");
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    // Free prayer shows a bundled type icon rather than a downloaded image.
                    ConfigProvider.setTypeImage( context , NotifyType.FREE_PRAYER , R.drawable.ic_notification_free_prayer , notifyPayload.imageView);

                    MetadataDecoder.bindTexts(root , notifyPayload);
                    MetadataDecoder.bindClick(context, root, notifyPayload);

                    ConfigProvider.setupNextButton( context , root.findViewById( R.id.tv_notification_allow ) );
                }break;

                case RECOMMEND_BIBLE_VERSE:{

                    root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    notifyPayload = new NotifyPayload();
                    notifyPayload.imageView = (ImageView) (root.findViewById(R.id.riv_icon));
                    notifyPayload.subtitle = context.getString(R.string.notification_worship_subtitle);
                    notifyPayload.title = context.getString(R.string.read_now);

                    // 获取推荐章节信息
                    int verse_index = VerseIndexStore.getVerseIndex(context.getApplicationContext());

                    // A stored index outside the list, or a missing list, resets to 0. For
                    // example, a stored 10 with 8 verses becomes 0.
                    if(ModelVerseShare.verseShareData.verse_list == null
                            || verse_index < 0
                            || verse_index >= ModelVerseShare.verseShareData.verse_list.size()){
                        verse_index = 0;
                    }

                    // Book, chapter and verse 1 are the fallback when there is no verse list.
                    int select_book_index = 1;
                    int select_book_chapter_index = 1;
                    int select_verse_index = 1;
                    if( ModelVerseShare.verseShareData.verse_list != null ){
                        VerseRecommend curVerseRecommend = ModelVerseShare.verseShareData.verse_list.get(verse_index);
                        select_book_index = curVerseRecommend.getBook();
                        select_book_chapter_index = curVerseRecommend.getChapter();
                        select_verse_index = curVerseRecommend.getVerse();
                        // 获取下一个verse索引
                        int next_verse_index = ( verse_index + 1 ) % ModelVerseShare.verseShareData.verse_list.size();
                        VerseIndexStore.setVerseIndex(next_verse_index, context.getApplicationContext());
                    }

                    // 获取当前显示的verseValue
                    String verse_value;
                    // If the chosen verse has no text data, verse 1:1:1 is shown instead. The
                    // selection is also reset to 1:1:1 so the intent opens the verse that was
                    // displayed.
                    if( ModelBible.checkVerseDataExists(select_book_index, select_book_chapter_index, select_verse_index) ) {
                        verse_value = ModelBible.getVerseValue(select_book_index, select_book_chapter_index, select_verse_index);
                    }
                    else{
                        verse_value = ModelBible.getVerseValue(1, 1, 1);
                        select_book_index = 1;
                        select_book_chapter_index = 1;
                        select_verse_index = 1;
                    }
                    notifyPayload.content = verse_value;

                    // 背景图
                    DateKey date_key = ConfigProvider.getDateKey();
                    boolean is_morning = ConfigProvider.isMorning();
                    // 内容
                    ConfPrayerItem conf_prayer_item = MNPrayerHelper.getConfPrayerItem(date_key, is_morning);
                    if (conf_prayer_item != null) {
                        ImgInfo img_info = MNPrayerHelper.getConfPrayerItem_ImgInfo(conf_prayer_item, is_morning);
                        if (img_info != null) {
                            notifyPayload.imageUrl = img_info.getImgUrl();
                            notifyPayload.imageVersion = img_info.getImgConfVersion();
                        }
                    }

                    //:: 启动 类
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.RECOMMEND_BIBLE_VERSE));
                    notifyPayload.intent.putExtra("Key_Target_Activity", "VerseShareActivity");
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                    // Book, chapter and verse are passed separately so the share screen opens on
                    // the same verse as the overlay.
                    notifyPayload.intent.putExtra("RECOMMEND_BOOK", select_book_index);
                    notifyPayload.intent.putExtra("RECOMMEND_CHAPTER", select_book_chapter_index);
                    notifyPayload.intent.putExtra("RECOMMEND_VERSE", select_verse_index);

                    MetadataDecoder.bindTexts(root , notifyPayload);
                    MetadataDecoder.bindClick(context, root, notifyPayload);

                    ConfigProvider.loadImage(context, notifyPayload.imageUrl, notifyPayload.imageView,
                            ConfigProvider.defaultImages[0], notifyPayload.imageVersion);
                    ConfigProvider.setupNextButton( context , root.findViewById( R.id.tv_notification_allow ) );

                } break;

                case MOOD_RECORD:
                {
                    // The mood overlay has its own layout and sets its title text directly instead
                    // of going through bindTexts.
                    root = LayoutInflater.from(context).inflate(R.layout.activity_mood_notify, null);

                    notifyPayload = new NotifyPayload();
                    notifyPayload.imageView = (ImageView) (root.findViewById(R.id.riv_icon));
                    notifyPayload.content = context.getString(R.string.notification_record_mood);

                    //:: 启动 类
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.MOOD_RECORD));
                    notifyPayload.intent.putExtra("Key_Target_Activity", "MyPrayersActivity");
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    ConfigProvider.setTypeImage( context , NotifyType.MOOD_RECORD , R.drawable.ic_notification_record_mood , notifyPayload.imageView);

                    ((TextView)( root.findViewById( R.id.txt_title ) )).setText( notifyPayload.content );

                    // Listener 0 is shared by both "later" views and listener 1 serves the allow
                    // button. Both carry the same payload and intent.
                    View.OnClickListener l1 = new PrayerClickListener(notifyPayload, context, root, 0);
                    View.OnClickListener l2 = new PrayerClickListener(notifyPayload, context, root, 1);
                    root.findViewById( R.id.tv_notification_allow ).setOnClickListener( l2 );
                    root.findViewById( R.id.tv_notification_later_num ).setOnClickListener( l1 );
                    root.findViewById( R.id.tv_notification_later ).setOnClickListener( l1 );
                    // The mood close button uses close code 1, where the quiz overlay uses 3.
                    root.findViewById( R.id.close_view ).setOnClickListener( new NotifyCloseListener( context , root ,  1 ) );
                }
                break;

                case DAILY_DEVOTION:{
                    root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    notifyPayload = new NotifyPayload();
                    // As in the prayer case, the date comes from the payload, so the devotion item
                    // and the intent's date extras refer to the same day.
                    DateKey date_key = notifyPayload.date;
                    ConfDevotionItem conf_devotion_item = DevotionHelper.getConfDevotionItem( date_key );

                    notifyPayload.imageView = (ImageView) (root.findViewById( R.id.riv_icon ));
                    notifyPayload.subtitle = context.getString(R.string.daily_devotion);
                    notifyPayload.content = DevotionHelper.getDailyDevotionItem_Title(conf_devotion_item);
                    notifyPayload.title = context.getString(R.string.devotion_read);

                    // 获取背景图url
                    ImgInfo devotion_img_info = DevotionHelper.getDailyDevotionItem_ImgInfo(conf_devotion_item);
                    // The devotion's image URL and version feed loadImage below, the same way the
                    // prayer image does.
                    notifyPayload.imageUrl = devotion_img_info.getImgUrl();
                    notifyPayload.imageVersion = devotion_img_info.getImgConfVersion();

                    //:: 启动 类
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.DAILY_DEVOTION));
                    // The date parts let the devotion screen open the same day's entry.
                    notifyPayload.intent.putExtra("Key_Target_Activity", "DailyDevotionActivity");
                    notifyPayload.intent.putExtra("DATE_YEAR", date_key.year) ;
                    notifyPayload.intent.putExtra("DATE_MONTH", date_key.month);
                    notifyPayload.intent.putExtra("DATE_DAY", date_key.day);
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                    ConfigProvider.loadImage(context, notifyPayload.imageUrl, notifyPayload.imageView,
                            ConfigProvider.defaultImages[0], notifyPayload.imageVersion);

                    MetadataDecoder.bindTexts(root , notifyPayload);
                    MetadataDecoder.bindClick(context, root, notifyPayload);

                    ConfigProvider.setupNextButton( context , root.findViewById( R.id.tv_notification_allow ) );
                }break;

                case CHAT: {
                    root = LayoutInflater.from(context).inflate(R.layout.activity_prayer_notify, null);

                    // The chat title comes from a resource given by its raw numeric id. The
                    // system-notification chat case uses the same id.
                    String greeting_zh_title = context.getString(2131886394);

                    // The random greeting index is stored in GreetingStore.selectedIndex and then
                    // sent as an extra, so the chat screen gets the greeting that was shown. The
                    // greetings list must be non-empty, because Random.nextInt throws
                    // IllegalArgumentException for a bound of zero.
                    String greeting_zh_subtitle = GreetingStore.getGreeting(GreetingStore.selectedIndex = (new Random()).nextInt(GreetingStore.greetings.size()));

                    String greeting_tw_title = context.getString(R.string.chat_now);
                    notifyPayload = new NotifyPayload();
                    notifyPayload.imageView = (ImageView) (root.findViewById( R.id.riv_icon ));
                    notifyPayload.subtitle = greeting_zh_title;
                    notifyPayload.content = greeting_zh_subtitle;
                    notifyPayload.title = greeting_tw_title;

                    //:: 启动 类
                    notifyPayload.intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.CHAT));
                    notifyPayload.intent.putExtra("Key_Target_Activity", "ChatActivity");
                    notifyPayload.intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                    notifyPayload.intent.putExtra("Key_Greeting_String_Index", GreetingStore.selectedIndex);

                    ConfigProvider.setTypeImage( context , NotifyType.CHAT , R.drawable.ic_notification_chat , notifyPayload.imageView);

                    MetadataDecoder.bindTexts(root , notifyPayload);
                    MetadataDecoder.bindClick(context, root, notifyPayload);

                    ConfigProvider.setupNextButton( context , root.findViewById( R.id.tv_notification_allow ) );
                }break;
            }

            // Only a fully built overlay is added to the window.
            if (root != null) {
                m_wm.addView(root,params);
                // 播放提示音
                SoundPool soundPool = (new SoundPool.Builder()).setMaxStreams( 10 ).build();
                int soundId = soundPool.load(context,R.raw.notification_a,1);
                soundPool.setOnLoadCompleteListener(
                        new SoundLoadListener( soundId )
                );

                // Reports the shown overlay with its kind and the value 3.
                ConfigProvider.onFloatNotificationShown(context, notifyType, 3);
            }
        }
        else{
            // Android P and older skip the custom views and start NotificationActivity, passing
            // only notifyIndex; the reminder kind is not passed.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                Intent intent = new Intent(context, NotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FUNC_POSITION", notifyIndex);
                context.startActivity(intent);
            }
            else {

                // 兼容 android_tv 的布局
                boolean use_tv_layout = RemoteNotifyHelper.useTvLayout;

                // Empty defaults; each case fills only the strings it passes to setTexts, and the
                // default icon shows until a background image replaces it.
                String notify_title = "";
                String notify_subtitle = "";
                String notify_btn_title = "";
                int notify_default_icon_id = ConfigProvider.defaultImages[0];
                String notify_bg_icon_url = "";
                int notify_bg_icon_version = 0;
                Intent notify_intent = null;

                RemoteViews views;

                // Each kind posts under its own notification id, so kinds replace only their own
                // earlier notification: prayer 10002, devotion 10003, quiz 10004, plan 10005, free
                // prayer 10006, mood 10007, verse 10008, chat 10009.
                switch (notifyType) {
                    case QUIZ: {
                        // Quiz uses its own remote layouts, one for phones and one for TV.
                        views = new RemoteViews(context.getPackageName(),
                                use_tv_layout ? R.layout.notify_remote_quiz_tv : R.layout.notify_remote_quiz);

                        Intent intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ));
                        Intent intent_sub1 = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ));
                        Intent intent_sub2 = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.QUIZ));

                        intent.putExtra( "nt_t" , 1 );
                        intent_sub1.putExtra( "nt_t" , 1 );
                        intent_sub2.putExtra( "nt_t" , 1 );
                        intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                        intent_sub1.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                        intent_sub2.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                        // 打开 QuizActivity
                        intent.putExtra("Key_Target_Activity", "QuizActivity");
                        intent_sub1.putExtra("Key_Target_Activity", "QuizActivity");
                        intent_sub2.putExtra("Key_Target_Activity", "QuizActivity");

                        // All quiz PendingIntents share the flags chosen by RemoteNotifyHelper.
                        int pending_intent_flag = RemoteNotifyHelper.pendingIntentFlags;

                        if(!use_tv_layout ) {

                            ConfQuizItem conf_quiz_item = ConfigProvider.getQuizItem();

                            // Without a quiz item, break leaves the whole switch. Nothing is
                            // posted and the true/false index update after posting is skipped too.
                            if (conf_quiz_item == null) {
                                break;
                            }

                            // The cancel intent names source 10004, the same id the quiz
                            // notification is posted under.
                            Intent intent_cancel = new Intent(context, CancelNotifyActivity.class);
                            intent_cancel.putExtra("Key_Cancel_Src", 10004);

                            // 启动参数
                            intent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                            // 选择0后弹出的通知
                            intent_sub1.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                            // 选择1后弹出的通知
                            intent_sub2.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);

                            // Each answer intent carries the answer text its button shows: answer
                            // 0 on the correct-answer button, answer 1 on the wrong one.
                            intent_sub1.putExtra("Key_Quiz_Level_ANSWER", conf_quiz_item.quizAnswer.get(0));
                            intent_sub2.putExtra("Key_Quiz_Level_ANSWER", conf_quiz_item.quizAnswer.get(1));

                            // 第一次弹出
                            PendingIntent pip = PendingIntent.getActivity(context, 111, intent, pending_intent_flag);
                            // 选择0后弹出的通知
                            PendingIntent spip = PendingIntent.getActivity(context, 112, intent_sub1, pending_intent_flag);

                            // 选择1后弹出的通知
                            PendingIntent spip2 = PendingIntent.getActivity(context, 113, intent_sub2, pending_intent_flag);

                            PendingIntent cpip = PendingIntent.getActivity(context, 114, intent_cancel, pending_intent_flag);

                            // Each click target gets the PendingIntent whose answer matches its
                            // label, and the close view gets the cancel intent.
                            views.setOnClickPendingIntent(R.id.ly_answer_wrong_1, spip2);
                            views.setOnClickPendingIntent(R.id.ly_answer_correct, spip);
                            views.setOnClickPendingIntent(R.id.tv_notification_later, pip);
                            views.setOnClickPendingIntent(R.id.close_view, cpip);

                            views.setTextViewText(R.id.txt_title, conf_quiz_item.quizTitle);
                            views.setTextViewText(R.id.btn_answer_correct, conf_quiz_item.quizAnswer.get(0));
                            views.setTextViewText(R.id.btn_answer_wrong_1, conf_quiz_item.quizAnswer.get(1));

                            // tv方式的测验
                        }
                        else{
                            // The TV quiz shows a true/false question chosen round robin. The quiz
                            // count must be greater than zero, because it is used as a modulus
                            // both here and after posting.
                            int tf_quiz_count = ModelTFQuiz.getTFQuizCount();

                            // The stored index is reduced modulo the count and then shifted up by
                            // one, so the position handed to getPopTFQuiz is 1-based. For example,
                            // with 4 quizzes and a stored index of 7, the position is 7 % 4 + 1 = 4.
                            int tfq_pos_index = AnalyticsLogger.getTFQuizIndex(context) % tf_quiz_count + 1;
                            TFQuiz curTFQuiz = ModelTFQuiz.getPopTFQuiz(tfq_pos_index);

                            // 启动参数
                            intent.putExtra("Key_TFQuiz_Index", tfq_pos_index);
                            // 选择0后弹出的通知
                            intent_sub1.putExtra("Key_TFQuiz_Index", tfq_pos_index);
                            // 选择1后弹出的通知
                            intent_sub2.putExtra("Key_TFQuiz_Index", tfq_pos_index);

                            intent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                            // 选择0后弹出的通知
                            intent_sub1.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                            // 选择1后弹出的通知
                            intent_sub2.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);

                            // The true button sends answer 0 (it gets the intent_sub1
                            // PendingIntent) and the false button sends answer 1.
                            intent_sub1.putExtra("Key_TFQuiz_Index_ANSWER", 0);
                            intent_sub2.putExtra("Key_TFQuiz_Index_ANSWER", 1);

                            // 第一次弹出
                            PendingIntent pip = PendingIntent.getActivity(context, 111, intent, pending_intent_flag);
                            // 选择0后弹出的通知
                            PendingIntent spip = PendingIntent.getActivity(context, 112, intent_sub1, pending_intent_flag);

                            // 选择1后弹出的通知
                            PendingIntent spip2 = PendingIntent.getActivity(context, 113, intent_sub2, pending_intent_flag);

                            views.setOnClickPendingIntent(R.id.btn_tf_false, spip2);
                            views.setOnClickPendingIntent(R.id.btn_tf_true, spip);
                            views.setOnClickPendingIntent(R.id.tv_notification_later, pip);

                            views.setTextViewText(R.id.tv_tf_quiz_title, curTFQuiz.title);
                        }

                        // Both phone and TV quiz views are posted under id 10004.
                        RemoteNotifyHelper.postNotification(10004, context , views);

                        // 下一个判断题索引
                        AnalyticsLogger.setTFQuizIndex((AnalyticsLogger.getTFQuizIndex(context) + 1) % ModelTFQuiz.getTFQuizCount(), context );
                    }
                    break;

                    case PLAN: {
                        // TV gets a TV-specific title; phones get the start-plan message.
                        notify_title = context.getString(use_tv_layout ? R.string.notify_plan_tv_title : R.string.start_plan_message);

                        PlanEntry target_plan = PlanStore.getCurrentPlan(context);

                        if (target_plan == null) {
                            // 没有启用计划,随机选一个计划
                            ArrayList all_plans = PlanStore.getAllPlans();
                            // With no active plan and no plans at all, break leaves before views
                            // are built, so no notification is posted.
                            if (all_plans.size() == 0) {
                                break;
                            }
                            // 随机选一个
                            target_plan = (PlanEntry) all_plans.get((new Random()).nextInt(all_plans.size()));
                        }

                        if (target_plan != null) {
                            String plan_info_days = context.getString(R.string.contain_d_tag);
                            // Same subtitle format as the overlay, for example "Days: 21". On TV
                            // it is replaced just below by a fixed TV subtitle.
                            notify_subtitle = String.format(Locale.getDefault(),"%s: %d", plan_info_days, Integer.valueOf(target_plan.getTotalDays()) );
                            notify_btn_title = target_plan.getTitle();
                            notify_bg_icon_url = target_plan.getPicture();
                        }

                        if(use_tv_layout) {
                            notify_subtitle = context.getString(R.string.notify_plan_tv_subtitle);
                        }
                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.PLAN));
                        notify_intent.putExtra("Key_Target_Activity", "StartPlanActivity");
                        notify_intent.putExtra("e_s_p_a_i_k", target_plan.getId() );
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        // The content intent uses 10005, the same number the plan notification is
                        // posted under.
                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10005 );

                        // Each case passes its strings to setTexts in its own order, so the slot a
                        // string lands in depends on its position here, not on its variable name.
                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_btn_title,
                                notify_subtitle,
                                notify_title
                        );

                        // The default icon is set first, so the views show an image even before
                        // the background bitmap arrives or when none is loaded.
                        views.setImageViewResource(R.id.riv_icon, notify_default_icon_id );

                        // TV posts at once without loading a background image.
                        if( use_tv_layout ){
                            RemoteNotifyHelper.postNotification( 10005 , context , views );
                            break;
                        }

                        // On phones nothing is posted here directly. The views go to
                        // NotifyImageTarget with code 2 once Glide has loaded the
                        // "decode:"-prefixed URL as a bitmap. Plan pictures have no version, so no
                        // signature is set.
                        Glide.with(context).asBitmap().load("decode:" + notify_bg_icon_url)
                                .into(new NotifyImageTarget(2, context, views));
                    }
                    break;

                    case FREE_PRAYER: {
                        notify_title = context.getString(use_tv_layout ? R.string.notify_prayer_tv_title : R.string.free_prayer);

                        // Same pairing rule as the overlay: one random offset from 0 to 11 indexes
                        // both the subtitle and content arrays.
                        int offset = (new Random()).nextInt(12);
                        notify_subtitle = context.getString(ConfigProvider.freePrayerSubtitles[offset]);
                        String notify_subtitle_second = context.getString(ConfigProvider.freePrayerContents[offset]);

                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.FREE_PRAYER));
                        notify_intent.putExtra("Key_Target_Activity", "FreePrayerActivity");
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10006 );

                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_subtitle_second,
                                notify_subtitle,
                                notify_title
                        );

                        // Free prayer needs no downloaded image, so it is posted at once with the
                        // bundled icon under 10006.
                        RemoteNotifyHelper.postWithTypeImage(context, views, NotifyType.FREE_PRAYER, R.drawable.ic_notification_free_prayer, 10006);
                    }
                    break;

                    case RECOMMEND_BIBLE_VERSE: {

                        notify_subtitle = context.getString(R.string.notification_worship_subtitle);

                        // The TV action text replaces the "read now" label on TV.
                        notify_btn_title = context.getString(use_tv_layout ? R.string.notify_verse_tv_action : R.string.read_now);

                        // 获取推荐章节信息
                        int verse_index = VerseIndexStore.getVerseIndex(context.getApplicationContext());

                        if(ModelVerseShare.verseShareData.verse_list == null
                                || verse_index < 0
                                || verse_index >= ModelVerseShare.verseShareData.verse_list.size()){
                            verse_index = 0;
                        }

                        int select_book_index = 1;
                        int select_book_chapter_index = 1;
                        int select_verse_index = 1;
                        if( ModelVerseShare.verseShareData.verse_list != null ){
                            VerseRecommend curVerseRecommend = ModelVerseShare.verseShareData.verse_list.get(verse_index);
                            select_book_index = curVerseRecommend.getBook();
                            select_book_chapter_index = curVerseRecommend.getChapter();
                            select_verse_index = curVerseRecommend.getVerse();
                            // 获取下一个verse索引
                            int next_verse_index = ( verse_index + 1 ) % ModelVerseShare.verseShareData.verse_list.size();
                            VerseIndexStore.setVerseIndex(next_verse_index, context.getApplicationContext());
                        }

                        // 获取当前显示的verseValue
                        String verse_value;
                        // Missing verse data falls back to 1:1:1, and the selection is reset so
                        // the intent matches the displayed text.
                        if( ModelBible.checkVerseDataExists(select_book_index, select_book_chapter_index, select_verse_index) ) {
                            verse_value = ModelBible.getVerseValue(select_book_index, select_book_chapter_index, select_verse_index);
                        }
                        else{
                            verse_value = ModelBible.getVerseValue(1, 1, 1);
                            select_book_index = 1;
                            select_book_chapter_index = 1;
                            select_verse_index = 1;
                        }

                        // 背景图
                        DateKey date_key = ConfigProvider.getDateKey();
                        boolean is_morning = ConfigProvider.isMorning();
                        // 内容
                        ConfPrayerItem conf_prayer_item = MNPrayerHelper.getConfPrayerItem(date_key, is_morning);
                        if (conf_prayer_item != null) {
                            ImgInfo img_info = MNPrayerHelper.getConfPrayerItem_ImgInfo(conf_prayer_item, is_morning);
                            if (img_info != null) {
                                notify_bg_icon_url = img_info.getImgUrl();
                                notify_bg_icon_version = img_info.getImgConfVersion();
                            }
                        }

                        // The verse text itself is the title of this notification.
                        notify_title = verse_value;

                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.RECOMMEND_BIBLE_VERSE));
                        notify_intent.putExtra("Key_Target_Activity", "VerseShareActivity");
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                        notify_intent.putExtra("RECOMMEND_BOOK", select_book_index);
                        notify_intent.putExtra("RECOMMEND_CHAPTER", select_book_chapter_index);
                        notify_intent.putExtra("RECOMMEND_VERSE", select_verse_index);

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10008 );

                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_title,
                                notify_subtitle,
                                notify_btn_title
                        );

                        views.setImageViewResource(R.id.riv_icon, notify_default_icon_id );

                        if( use_tv_layout ){
                            RemoteNotifyHelper.postNotification( 10008 , context , views );
                            break;
                        }

                        // The ObjectKey signature built from the image version is part of Glide's
                        // cache key, so a new version at the same URL is downloaded instead of
                        // served from cache. The bitmap goes to NotifyImageTarget with code 1.
                        Glide.with(context).asBitmap().load("decode:" + notify_bg_icon_url)
                                .signature(new ObjectKey(notify_bg_icon_version)).into(new NotifyImageTarget(1, context, views));
                    }
                    break;

                    case MOOD_RECORD:
                    {

                        notify_title = context.getString(R.string.notify_mood_title);

                        // Hours 6 to 12 inclusive get the morning wording, and every other hour
                        // the afternoon wording. For example, 12:45 is hour 12 and counts as
                        // morning, while 13:00 and 03:00 do not.
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if ( hour >= 6 && hour <= 12 ){
                            notify_btn_title = context.getString(R.string.notify_mood_morning);
                        }
                        else{
                            notify_btn_title = context.getString(R.string.notify_mood_afternoon);
                        }
                        notify_subtitle = context.getString(use_tv_layout ? R.string.notify_mood_tv_action : R.string.notify_mood_action);

                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.MOOD_RECORD));
                        notify_intent.putExtra("Key_Target_Activity", "MyPrayersActivity");
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10007 );

                        // Mood passes the time-of-day text first, then the title, then the action.
                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_btn_title,
                                notify_title,
                                notify_subtitle
                        );

                        // Mood is posted at once with its bundled icon under 10007.
                        RemoteNotifyHelper.postWithTypeImage(context, views, NotifyType.MOOD_RECORD, R.drawable.ic_notification_record_mood, 10007);
                    }
                    break;

                    case MORNING_NIGHT_PRAYER: {
                        String back_icon_url = "";
                        int back_icon_version = 0;

                        boolean is_morning = ConfigProvider.isMorning();

                        // TV always uses the TV prayer title. On phones the title follows the
                        // morning flag.
                        notify_title = context.getString(use_tv_layout ? R.string.notify_prayer_tv_title : is_morning ?
                                R.string.morning_prayer
                                : R.string.night_prayer);

                        DateKey date_key = ConfigProvider.getDateKey();
                        ConfPrayerItem confPrayerItem = MNPrayerHelper.getConfPrayerItem(date_key, is_morning);

                        // With no prayer item, the image URL stays empty and both texts stay as
                        // empty strings.
                        if (confPrayerItem != null) {
                            ImgInfo imgInfo = MNPrayerHelper.getConfPrayerItem_ImgInfo(confPrayerItem, is_morning);
                            if (imgInfo != null) {
                                back_icon_url = imgInfo.getImgUrl();
                                back_icon_version = imgInfo.getImgConfVersion();
                            }

                            notify_subtitle = MNPrayerHelper.getConfPrayerItem_VerseText(confPrayerItem);
                            notify_btn_title = MNPrayerHelper.getConfPrayerItem_BookChapterVerse(confPrayerItem);
                        }

                        //TV 版本，只提示当前是 早/晚祷
                        if( use_tv_layout ) {

                            // TV picks one of 6 morning or 5 night texts, or keeps the configured
                            // verse. For example, in the morning nextInt(7) returns 0 to 6: 6
                            // keeps the verse and 0 to 5 index morningPrayerTexts. The text arrays
                            // need at least 6 and 5 entries.
                            int count_notify_subtitle = is_morning ? 6 : 5;

                            // 随机到最后一个时保留原内容
                            int pos = (new Random()).nextInt(count_notify_subtitle + 1);
                            if( pos == count_notify_subtitle ) {
                                pos = -1;
                            }

                            // On TV the button text is the morning or night prayer name, replacing
                            // the book-chapter-verse reference.
                            notify_btn_title = context.getString(
                                    is_morning ?
                                            R.string.morning_prayer
                                            : R.string.night_prayer);

                            if( pos != -1 ) {
                                notify_subtitle = context.getString( is_morning ? ConfigProvider.morningPrayerTexts[pos] : ConfigProvider.nightPrayerTexts[pos] );
                            }
                        }

                        // 内容
                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.MORNING_NIGHT_PRAYER));
                        notify_intent.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                        // The date parts and morning flag let the prayer screen open the prayer
                        // this notification was built from.
                        notify_intent.putExtra("DATE_YEAR", date_key.year) ;
                        notify_intent.putExtra("DATE_MONTH", date_key.month);
                        notify_intent.putExtra("DATE_DAY", date_key.day);
                        notify_intent.putExtra("Morning_And_Night_Prayer_IS_MORNING", is_morning);
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        // The content intent uses 10002, matching the id the TV branch posts
                        // under.
                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10002 );

                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_subtitle,
                                notify_btn_title,
                                notify_title
                        );

                        views.setImageViewResource(R.id.riv_icon, notify_default_icon_id );

                        if( use_tv_layout ){
                            RemoteNotifyHelper.postNotification( 10002 , context , views );
                            break;
                        }

                        // On phones the views go to NotifyImageTarget with code 3 once the
                        // versioned background bitmap loads.
                        Glide.with(context).asBitmap().load("decode:" + back_icon_url)
                                .signature(new ObjectKey(back_icon_version)).into(new NotifyImageTarget(3, context, views));
                    }
                    break;

                    case DAILY_DEVOTION: {

                        String back_icon_url = "";
                        int back_icon_version = 0;

                        DateKey date_key = ConfigProvider.getDateKey();
                        // The devotion item is looked up for ConfigProvider's date key, the same
                        // key whose parts go into the intent.
                        ConfDevotionItem conf_devotion_item = DevotionHelper.getConfDevotionItem( date_key );

                        notify_title = context.getString(R.string.daily_devotion);
                        notify_subtitle = DevotionHelper.getDailyDevotionItem_Title(conf_devotion_item);
                        notify_btn_title = context.getString(use_tv_layout ? R.string.notify_devotion_tv_action : R.string.devotion_read);

                        // The devotion image URL and version feed the Glide load below.
                        ImgInfo imgInfo = DevotionHelper.getDailyDevotionItem_ImgInfo( conf_devotion_item );
                        back_icon_url = imgInfo.getImgUrl();
                        back_icon_version = imgInfo.getImgConfVersion();

                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.DAILY_DEVOTION));
                        notify_intent.putExtra("Key_Target_Activity", "DailyDevotionActivity");
                        notify_intent.putExtra("DATE_YEAR", date_key.year) ;
                        notify_intent.putExtra("DATE_MONTH", date_key.month);
                        notify_intent.putExtra("DATE_DAY", date_key.day);
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        // The content intent uses 10003, matching the TV posting id.
                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10003 );

                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_subtitle,
                                notify_title,
                                notify_btn_title
                        );

                        views.setImageViewResource(R.id.riv_icon, notify_default_icon_id );

                        if( use_tv_layout ){
                            RemoteNotifyHelper.postNotification( 10003 , context , views );
                            break;
                        }

                        // On phones the views go to NotifyImageTarget with code 0 after the
                        // versioned bitmap loads.
                        Glide.with(context).asBitmap().load("decode:" + back_icon_url)
                                .signature(new ObjectKey(back_icon_version)).into(new NotifyImageTarget(0, context, views));
                    }
                    break;

                    case CHAT: {
                        // Same resource id as the overlay chat title.
                        notify_title = context.getString(2131886394);
                        // The greeting is chosen at random and its index is stored in
                        // GreetingStore.selectedIndex, so the intent extra below names the
                        // greeting that was shown. The greetings list must be non-empty.
                        notify_subtitle = GreetingStore.getGreeting(GreetingStore.selectedIndex = (new Random()).nextInt(GreetingStore.greetings.size()));

                        notify_btn_title = context.getString(use_tv_layout ? R.string.notify_chat_tv_action : R.string.chat_now);
                        notify_intent = new Intent(context, ConfigProvider.getActivityClass( context, NotifyType.CHAT));
                        notify_intent.putExtra("Key_Target_Activity", "ChatActivity");
                        notify_intent.putExtra("Key_Enter_From", "Value_Enter_From_Notification");
                        notify_intent.putExtra("Key_Greeting_String_Index", GreetingStore.selectedIndex);

                        views = new RemoteViews(context.getPackageName(), use_tv_layout ? R.layout.notify_remote_card_tv : R.layout.notify_remote_card);

                        RemoteNotifyHelper.setContentIntent( context , views , notify_intent ,  10009 );

                        RemoteNotifyHelper.setTexts(
                                views,
                                notify_subtitle,
                                notify_title,
                                notify_btn_title
                        );

                        // Chat is posted at once with its bundled icon under 10009.
                        RemoteNotifyHelper.postWithTypeImage(context, views, NotifyType.CHAT, R.drawable.ic_notification_chat, 10009);
                    }
                    break;
                }
            }
        }

        // Runs after every route, including early exits that showed nothing. It saves notifyIndex
        // + 1; for example, index 2 saves 3.
        Prefs.save(context, "FILE_NAME_DAILY_NOTIFY","KEY_NAME_DAILY_NOTIFY_INDEX", notifyIndex+1,0);
        // Records when this reminder call happened, as epoch milliseconds.
        Prefs.save(context, "FILE_NAME_DAILY_NOTIFY","KEY_NAME_DAILY_NOTIFY", System.currentTimeMillis(),System.currentTimeMillis());

    }

    // Registered at start on the screen receiver: an unlock may show the next reminder.
    @Override
    public void onScreenAction(Context context, String action) {
        // Only ACTION_USER_PRESENT, which Android broadcasts once the user unlocks, schedules a
        // sync with the screen trigger source. Other screen actions are ignored.
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            SyncScheduler.schedule(context, TriggerSource.Screen);
        }
    }
}
