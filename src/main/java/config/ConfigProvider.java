/*
 * Static helpers that many screens share. The date helpers build DateKey values with months
 * counted from 1. The day-status helpers reach the daily task records through DelegateHolder's
 * DayRecordDao and sum its count columns into prayer and streak figures. The morning and night
 * split rests on NIGHT_HOUR, which isMorning, remainingMillis and the lock checks all use. Image
 * helpers pass configured URLs to Glide with a "decode:" prefix, and the save and share helpers
 * write a JPEG entry to MediaStore. Many public methods only forward to one implementation, so a
 * change in behaviour belongs in the method they call.
 */
package config;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.MyPrayersActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.activity.VerseShareActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.notification.notify_image.ModelNotifyImage;
import com.code.bibleproject.quiz.ConfQuizItem;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.google.android.material.datepicker.DayRecordDao;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdCountChecker;
import ads.VoidAction;
import analytics.AnalyticsLogger;
import app.notify.DailyNotifier;
import app.versioning.DelegateHolder;
import date.DateKey;
import entity.DayStatus;
import notifytype.NotifyType;

// Shared helpers: the date and the morning/night half of the day, delayed tasks, sizes, images,
// sharing and saving pictures, notification checks and the reminder texts and targets. Callers
// name some helpers in several ways.
public class ConfigProvider {
    // The night half of the day starts at this hour; before it the night prayer is locked.
    public static final int NIGHT_HOUR = 18;

    /**
     * Nine icons; an index outside 0..8 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] moodIcons = {R.drawable.mood_icon_0, R.drawable.mood_icon_1, R.drawable.mood_icon_2,
            R.drawable.mood_icon_3, R.drawable.mood_icon_4, R.drawable.mood_icon_5, R.drawable.mood_icon_6,
            R.drawable.mood_icon_7, R.drawable.mood_icon_8};
    public static final int[] defaultImages = {R.drawable.notify_default_image};
    /**
     * The same array instance as defaultImages, not a copy, so a write through either name shows
     * in both.
     */
    public static final int[] fallbackImageIds = defaultImages;
    /**
     * Twelve subtitles and twelve contents, numbered in the same order, so one index can pick a
     * subtitle and the content that matches it.
     */
    public static final int[] freePrayerSubtitles = {R.string.free_prayer_subtitle_1, R.string.free_prayer_subtitle_2,
            R.string.free_prayer_subtitle_3, R.string.free_prayer_subtitle_4, R.string.free_prayer_subtitle_5,
            R.string.free_prayer_subtitle_6, R.string.free_prayer_subtitle_7, R.string.free_prayer_subtitle_8,
            R.string.free_prayer_subtitle_9, R.string.free_prayer_subtitle_10, R.string.free_prayer_subtitle_11,
            R.string.free_prayer_subtitle_12};
    public static final int[] freePrayerContents = {R.string.free_prayer_content_1, R.string.free_prayer_content_2,
            R.string.free_prayer_content_3, R.string.free_prayer_content_4, R.string.free_prayer_content_5,
            R.string.free_prayer_content_6, R.string.free_prayer_content_7, R.string.free_prayer_content_8,
            R.string.free_prayer_content_9, R.string.free_prayer_content_10, R.string.free_prayer_content_11,
            R.string.free_prayer_content_12};
    /**
     * Aliases of the same arrays: subtitleIds is freePrayerSubtitles and titleIds is
     * freePrayerContents.
     */
    public static final int[] subtitleIds = freePrayerSubtitles;
    public static final int[] titleIds = freePrayerContents;
    /**
     * There are six morning texts but only five night texts, so each index must be bounded by its
     * own array's length.
     */
    public static final int[] morningPrayerTexts = {R.string.morning_prayer_text_1, R.string.morning_prayer_text_2,
            R.string.morning_prayer_text_3, R.string.morning_prayer_text_4, R.string.morning_prayer_text_5,
            R.string.morning_prayer_text_6};
    public static final int[] nightPrayerTexts = {R.string.night_prayer_text_1, R.string.night_prayer_text_2,
            R.string.night_prayer_text_3, R.string.night_prayer_text_4, R.string.night_prayer_text_5};

    // Today, month from 1.
    public static DateKey today() {
        // Uses the default time zone and locale; Calendar.MONTH counts from 0, hence the +1.
        Calendar calendar = Calendar.getInstance();
        return new DateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * This alias and the others below it build a fresh date on every call, so two calls on either
     * side of midnight return different days.
     */
    public static DateKey getToday() {
        return today();
    }

    public static DateKey currentDate() {
        return today();
    }

    public static DateKey currentDateKey() {
        return today();
    }

    public static DateKey currentTime() {
        return today();
    }

    public static DateKey getDateKey() {
        return today();
    }

    public static DateKey getTodayDateKey() {
        return today();
    }

    public static DateKey getTodayKey() {
        return today();
    }

    public static DateKey getDevotionKey() {
        return today();
    }

    // "2024-3-7" for 7 March 2024.
    public static String formatDate(DateKey date) {
        // Nothing is zero-padded, so these strings do not sort by date as text: "2024-10-1" sorts
        // before "2024-3-7".
        return date.year + "-" + date.month + "-" + date.day;
    }

    public static String todayString() {
        return formatDate(today());
    }

    // The seven days of the week that holds date.
    public static List<DateKey> weekOf(DateKey date) {
        Calendar calendar = Calendar.getInstance();
        // Converts back to Calendar's 0-based month; the time of day stays at now and does not
        // affect the result.
        calendar.set(date.year, date.month - 1, date.day);
        // Steps back to the locale's first day of the week. For a Wednesday (4) with Sunday (1)
        // first: (4-1+7)%7 = 3 days back. For a Sunday with Monday (2) first: (1-2+7)%7 = 6 days
        // back. The +7 keeps the dividend from going negative.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
        ArrayList<DateKey> week = new ArrayList<>();
        // Adding one day at a time lets Calendar roll over months and years, so a week that spans
        // 31 December comes out right.
        for (int i = 0; i < 7; i++) {
            week.add(new DateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    // Morning runs from midnight to NIGHT_HOUR; until then the night prayer is locked.
    public static boolean isMorning() {
        // HOUR_OF_DAY runs 0..23, so 17:59 counts as morning and 18:00 as night.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < NIGHT_HOUR;
    }

    /**
     * This method and the five after it all return isMorning unchanged, so each is true from 00:00
     * to 17:59.
     */
    public static boolean isMale() {
        return isMorning();
    }

    public static boolean isMorningTime() {
        return isMorning();
    }

    public static boolean isMorningNow() {
        return isMorning();
    }

    public static boolean isMorningPrayer() {
        return isMorning();
    }

    public static boolean isLocked() {
        return isMorning();
    }

    public static boolean isNightPrayerLocked() {
        return isMorning();
    }

    // Milliseconds until the current half of the day ends: NIGHT_HOUR in the morning, midnight at
    // night.
    public static long remainingMillis() {
        // Worked example: at 15:30:00 the end is 18:00:00, which gives 9,000,000 ms; at 20:00:00
        // the end is the next midnight, which gives 14,400,000 ms.
        Calendar end = Calendar.getInstance();
        long now = end.getTimeInMillis();
        if (isMorning()) {
            end.set(Calendar.HOUR_OF_DAY, NIGHT_HOUR);
        } else {
            end.set(Calendar.HOUR_OF_DAY, 0);
            // add, unlike set, rolls into the next month or year, for example from 31 December to
            // 1 January.
            end.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Clears the smaller fields so the end falls exactly on the hour and not partway into it.
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return end.getTimeInMillis() - now;
    }

    public static long getNightPrayerUnlockMillis() {
        return remainingMillis();
    }

    // Morning and night prayers marked today.
    public static int getPrayerCount(Context context) {
        DayStatus status = dayStatus(context, today());
        // A day with no row counts as 0; count2 and count3 are the two prayer columns being
        // summed.
        return status == null ? 0 : status.count2 + status.count3;
    }

    // Days in a row with any daily task done, back from today (or from yesterday while today has
    // nothing yet).
    public static int getStreakCount(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Starting from yesterday when today has no entries keeps the streak from breaking before
        // the day is over. Example: tasks done on Monday and Tuesday, none yet on Wednesday,
        // nothing on Sunday gives a streak of 2.
        if (!anyTaskDone(context, calendar)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        // Each step is one blocking database query on the calling thread, so a streak of n days
        // costs n+1 queries.
        while (anyTaskDone(context, calendar)) {
            streak++;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return streak;
    }

    private static boolean anyTaskDone(Context context, Calendar calendar) {
        DayStatus status = dayStatus(context, new DateKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // Any positive value in the five count columns marks the day as done; a missing row does
        // not.
        return status != null && status.count2 + status.count3 + status.count4 + status.count5 + status.count6 > 0;
    }

    private static DayStatus dayStatus(Context context, DateKey date) {
        // Builds a new DelegateHolder on every lookup, and its payload must be a DayRecordDao or
        // the cast throws ClassCastException.
        return ((DayRecordDao) new DelegateHolder(context).payload).getDayStatus(date.year, date.month, date.day);
    }

    public static String getVersionKey() {
        try {
            Context context = MainApplication.instance;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string when the package lookup fails.
            return "";
        }
    }

    // Runs task on the main thread after the delay, unless the owning activity is finishing.
    public static void postDelayed(Object owner, Runnable task, long delay, TimeUnit unit) {
        // Posting to the main looper means the task runs on the main thread whatever thread calls
        // this. The Handler is not kept, so the post cannot be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The finishing check happens when the task runs, not when it is posted. An owner that
            // is not an Activity, null included, always runs the task.
            if (!(owner instanceof Activity) || !((Activity) owner).isFinishing()) {
                task.run();
            }
        }, unit.toMillis(delay));
    }

    public static void schedule(Object owner, Runnable task, long delay, TimeUnit unit) {
        postDelayed(owner, task, delay, unit);
    }

    public static void animate(Context context, View view, int animRes) {
        // Loads the animation resource again on every call; starting it replaces any animation
        // already running on the view.
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
    }

    /**
     * onStart may be null, but onEnd must not be, because it is invoked without a check.
     */
    public static void animateWithCallbacks(Context context, View view, int animRes, VoidAction onStart, VoidAction onEnd) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (onStart != null) {
                    onStart.invoke();
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                onEnd.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    public static void animDisAppearance(Context context, View view, int animRes, VoidAction onStart, VoidAction onEnd) {
        animateWithCallbacks(context, view, animRes, onStart, onEnd);
    }

    // Presses shrink the view slightly; clicks still reach it.
    public static void applyStyle(Context context, View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Handling CANCEL too means a press taken over by a scrolling parent still springs
                // back instead of staying shrunk.
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
            return false;
        });
    }

    public static void styleButton(Context context, View view) {
        applyStyle(context, view);
    }

    public static void setupNextButton(Context context, View view) {
        applyStyle(context, view);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    // A shared picture is as wide as the screen.
    public static int getImageExportWidth(Context context) {
        // Pixels, not dp, taken from the resources' display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // True while the view's content reaches below its bottom edge.
    public static boolean isOutOfView(View view) {
        // Direction 1 means downward; the result is false once the view is scrolled to its end or
        // cannot scroll.
        return view.canScrollVertically(1);
    }

    // After the delay the front view fades out and the back view fades in; the label fades in with it when asked.
    public static void animBackAndAppearance(View front, View back, View label, long delay,
                                             Animation.AnimationListener frontListener, Animation.AnimationListener backListener, boolean withLabel) {
        // The whole swap waits for the delay and runs on the front view's message queue.
        front.postDelayed(() -> {
            Animation out = AnimationUtils.loadAnimation(front.getContext(), R.anim.fade_out);
            out.setAnimationListener(frontListener);
            front.startAnimation(out);
            // INVISIBLE, not GONE, so the front view keeps its place in the layout.
            front.setVisibility(View.INVISIBLE);
            Animation in = AnimationUtils.loadAnimation(back.getContext(), R.anim.fade_in);
            in.setAnimationListener(backListener);
            back.setVisibility(View.VISIBLE);
            back.startAnimation(in);
            // label is only touched here, so it may be null when withLabel is false.
            if (withLabel) {
                label.startAnimation(AnimationUtils.loadAnimation(label.getContext(), R.anim.fade_in));
            }
        }, delay);
    }

    // A dimension resource in dp.
    public static float getDimension(int dimenRes, Context context) {
        // Example: a 24dp dimension on a density-2.0 screen resolves to 48px, and 48 / 2 = 24.
        return context.getResources().getDimension(dimenRes) / context.getResources().getDisplayMetrics().density;
    }

    public static float dimensionOf(int dimenRes, Context context) {
        return getDimension(dimenRes, context);
    }

    public static int toPixels(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 7dp at density
        // 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void report(Context context, String event) {
        // Logs the event with no parameters.
        AnalyticsLogger.logEvent(context, event, null);
    }

    // Images named by the content configs load under the "decode:" prefix; placeholder shows
    // until, or instead of, the picture.
    public static void loadImage(Context context, String url, ImageView view, int placeholder, int version) {
        // Using the config version as the signature changes Glide's cache key, so a new version
        // loads the picture again instead of reusing the cached one.
        Glide.with(context).load("decode:" + url).signature(new ObjectKey(version))
                .placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadPicture(Context context, String url, ImageView view, int placeholder) {
        // No signature, so a cached picture for the same URL is reused however often the config
        // changes.
        Glide.with(context).load("decode:" + url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadPlanImage(Context context, String url, ImageView view, int placeholder) {
        loadPicture(context, url, view, placeholder);
    }

    // The reminder picture of a type of DailyNotifier.notifyTypes, from the notification image config.
    public static void loadIcon(Context context, NotifyType type, int placeholder, ImageView view) {
        List<ImgInfo> images = ModelNotifyImage.notifyImageData.imgList;
        // The type's position in notifyTypes is wrapped by the image count, so a short list
        // repeats: with 3 images, the type at index 4 uses image 1. imgList must not be empty, or
        // the modulo throws ArithmeticException.
        ImgInfo image = images.get(Arrays.asList(DailyNotifier.notifyTypes).indexOf(type) % images.size());
        loadImage(context, image.getImgUrl(), view, placeholder, image.getImgConfVersion());
    }

    public static void setTypeImage(Context context, NotifyType type, int placeholder, ImageView view) {
        loadIcon(context, type, placeholder, view);
    }

    // The first question of the current quiz level, or null.
    public static ConfQuizItem getQuizItem() {
        return ModelQuiz.getConfQuizItem(ModelQuiz.getCurQuizLevel().level_id, 0);
    }

    // The screen a reminder opens: the splash when it may not be skipped or remote config forces
    // it for this type, otherwise the feature itself.
    public static Class<?> getActivityClass(Context context, NotifyType type) {
        Class<?> target;
        boolean forceSplash;
        // Each case pairs a feature screen with its own remote-config flag for forcing the splash.
        switch (type) {
            case QUIZ:
                target = QuizActivity.class;
                forceSplash = PrefRemoteConfig.getForceQuizNotificationEnterSplash(context);
                break;
            case PLAN:
                target = StartPlanActivity.class;
                forceSplash = PrefRemoteConfig.getForcePlanNotificationEnterSplash(context);
                break;
            case MORNING_NIGHT_PRAYER:
                target = MorningAndNightPrayerActivity.class;
                forceSplash = PrefRemoteConfig.getForceMNNotificationEnterSplash(context);
                break;
            case FREE_PRAYER:
                target = FreePrayerActivity.class;
                forceSplash = PrefRemoteConfig.getForceFreePrayerNotificationEnterSplash(context);
                break;
            case MOOD_RECORD:
                target = MyPrayersActivity.class;
                forceSplash = PrefRemoteConfig.getForceMoodRecordNotificationEnterSplash(context);
                break;
            case DAILY_DEVOTION:
                target = DailyDevotionActivity.class;
                forceSplash = PrefRemoteConfig.getForceDevotionNotificationEnterSplash(context);
                break;
            case CHAT:
                target = ChatActivity.class;
                forceSplash = PrefRemoteConfig.getForceChatNotificationEnterSplash(context);
                break;
            case RECOMMEND_BIBLE_VERSE:
                target = VerseShareActivity.class;
                forceSplash = PrefRemoteConfig.getForceRecommendVerseNotificationEnterSplash(context);
                break;
            default:
                // A type outside this list goes straight to the splash, without checking remote
                // config or the ad check.
                return SplashActivity.class;
        }
        // Example: QUIZ with its flag off and canSkipSplash true opens QuizActivity; the flag on,
        // or canSkipSplash false, opens SplashActivity.
        return forceSplash || !AdCountChecker.canSkipSplash(context) ? SplashActivity.class : target;
    }

    public static Class<?> getTargetClass(Context context, NotifyType type) {
        return getActivityClass(context, type);
    }

    // Logs a reminder shown as an activity (nt_t 2) or a floating window (nt_t 3).
    public static void recordNotifyShown(Context context, NotifyType type, int shownAs) {
        Bundle params = new Bundle();
        // Logs the enum constant's name, so renaming a NotifyType changes the value recorded under
        // nt.
        params.putString("nt", type.name());
        params.putInt("nt_t", shownAs);
        AnalyticsLogger.logEvent(context, "NT_S", params);
    }

    public static void onFloatNotificationShown(Context context, NotifyType type, int shownAs) {
        recordNotifyShown(context, type, shownAs);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-wide switch the user controls in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationAllowed(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isNotificationPending(Context context) {
        // The inverse of isNotificationEnabled: true while notifications are turned off.
        return !isNotificationEnabled(context);
    }

    // POST_NOTIFICATIONS is a runtime permission from Android 13.
    public static boolean shouldRequestPermission(Context context) {
        // Below API 33 this is always false, so older releases never prompt for the permission.
        return Build.VERSION.SDK_INT >= 33
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    // Whether the overlay permission can't be asked for here (before Android 10 or turned off
    // remotely).
    public static boolean isLegacyBlocked(Context context) {
        // VERSION_CODES.Q is API 29; true when either condition holds.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !PrefRemoteConfig.getApplyFloatWindowPermission(context);
    }

    public static boolean isDefaultLayout() {
        // Always true; nothing here reads a setting.
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static Bitmap captureView(View view) {
        // createBitmap throws for a zero width or height, so a view not yet laid out gives a 1x1
        // bitmap. ARGB_8888 uses 4 bytes per pixel, about 8.3 MB at 1080x1920.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Uri store(Context context, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        ContentValues values = new ContentValues();
        // The file name comes from the current time in milliseconds, so saves made in different
        // milliseconds do not collide.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "bible_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream even if compress throws. Quality 90 applies to
        // JPEG; PNG ignores the quality value.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, 90, out);
        }
        return uri;
    }

    // Saves the picture to the gallery.
    public static void saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            // Any exception from the insert, the stream or compress ends in the failure toast
            // instead of propagating to the caller.
            store(context, bitmap, format);
            Toast.makeText(context, R.string.image_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.image_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    // Shares a picture of the view.
    public static void shareCardView(Activity activity, View view) {
        try {
            // Capture, then store, then the chooser; the Uri is only shared after the picture has
            // been written.
            Uri uri = store(activity, captureView(view), Bitmap.CompressFormat.JPEG);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.image_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareContent(Activity activity, View view) {
        // Alias of shareCardView with the same arguments.
        shareCardView(activity, view);
    }
}
