/*
 * Builds bitmaps and click bindings for the app's home-screen widgets, and asks the launcher to
 * pin or refresh them. Two methods draw text: one draws into the caller's bitmap in place, the
 * other into a mutable copy. Two more crop or clip images to rounded rectangles. Pin requests map
 * a widget key to a provider class and attach a broadcast to WidgetReceiver, then log an analytics
 * event. Click binding sends each tool button either straight to its screen or through
 * SplashActivity, based on remote config and the ad counter. The refresh helpers send app-only
 * ordered broadcasts, and the static init computes the PendingIntent flags that requestPinWidget
 * uses.
 */
package app.widget2;

import analytics.AnalyticsLogger;

import androidx.core.content.ContextCompat;

import config.ConfigProvider;

import androidx.core.content.res.ResourcesCompat;

import app.callback.SplashAwareActivity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.versioning.DelegateHolder;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.BibleSearchActivity;
import com.code.bibleproject.activity.DailyDevotionActivity;
import com.code.bibleproject.activity.FreePrayerActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.MorningAndNightPrayerActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.activity.VerseShareActivity;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.receiver.WidgetReceiver;
import com.code.bibleproject.remote.PrefRemoteConfig;
import com.code.bibleproject.widget.provider.BibleToolWidgetProvider;
import com.code.bibleproject.widget.provider.MNPrayerWidgetProvider;
import com.code.bibleproject.widget.provider.PlanAppWidgetProvider;
import com.code.bibleproject.widget.provider.PrayerAndReadAppWidgetProvider;
import com.code.bibleproject.widget.provider.SmallPrayWidgetProvider;
import com.code.bibleproject.widget.provider.SmallReadAppWidgetProvider;
import com.code.bibleproject.widget.provider.TFQuizAppWidgetProvider;
import com.code.bibleproject.widget.provider.VerseShareWidgetProvider;

import date.DateKey;
import ads.AdCountChecker;
import entity.DayStatus;
import logging.AppLog;

/**
 * Holds only static members and is declared abstract, so it is never instantiated.
 */
public abstract class WidgetHelper {
    // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on Android 12 and later
    public static final int pendingIntentFlags;
    // QuizActivity reads it before its quiz-widget checks; nothing sets it, so it stays 0.
    public static int state;

    static {
        int i;
        // API 31 (Android 12) requires every PendingIntent to state its mutability, so
        // FLAG_IMMUTABLE is added there; older releases get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= 31) {
            i = PendingIntent.FLAG_IMMUTABLE;
        } else {
            i = 0;
        }
        pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | i;
    }

    /**
     * Draws into the given bitmap itself, so it must be mutable, because a Canvas on an immutable
     * bitmap throws IllegalStateException. str is the small top text and str2 the larger line
     * below it; both are centred horizontally and the pair is centred vertically as one block.
     */
    public static void drawTitleAndSubtitle(Context context, java.lang.String str, java.lang.String str2, Bitmap bitmap) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The padding is applied on both sides of each TextView, so the text width is the bitmap
        // width minus twice this value.
        double dimension = context.getResources().getDimension(R.dimen.widget_text_padding);
        TextView textView = new TextView(context);
        textView.setTextSize(10.0f);
        // -1 is opaque white and -16777216 (0xFF000000) is opaque black for the drop shadow; sizes
        // passed to setTextSize are in sp.
        textView.setTextColor(-1);
        textView.setMaxLines(3);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.widget_font);
        textView.setTypeface(typeface);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(str);
        textView.setShadowLayer(7.0f, 0.0f, 7.0f, -16777216);
        // 4 is View.TEXT_ALIGNMENT_CENTER, which centres each line inside the view.
        textView.setTextAlignment(4);
        int i = (int) dimension;
        textView.setPadding(i, 0, i, 0);
        textView.setLayoutParams(new android.view.ViewGroup.LayoutParams(width, height));
        // The width is forced to the full bitmap width (EXACTLY) and the height may grow up to the
        // bitmap height (Integer.MIN_VALUE is MeasureSpec.AT_MOST). With three lines and END
        // ellipsizing, longer text is cut with an ellipsis.
        textView.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
        // A view created in code has no parent, so it must be measured and laid out by hand before
        // draw() produces any pixels.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        TextView textView2 = new TextView(context);
        textView2.setTextSize(20.0f);
        textView2.setTextColor(context.getResources().getColor(R.color.widget_subtitle));
        textView2.setMaxLines(2);
        textView2.setShadowLayer(7.0f, 0.0f, 7.0f, -16777216);
        textView2.setTypeface(typeface);
        textView2.setText(str2);
        textView2.setPadding(i, 0, i, 0);
        textView2.setTextAlignment(4);
        // The width is capped at the bitmap width (AT_MOST) and the height is unbounded (mode 0 is
        // UNSPECIFIED). The subtitle can therefore be narrower than the bitmap, which is why it
        // gets its own x offset below.
        textView2.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE), android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
        textView2.layout(0, 0, textView2.getMeasuredWidth(), textView2.getMeasuredHeight());
        // The block height is h1 + 20 px gap + h2, and the block is centred. Example: height 300,
        // h1 60, h2 80 gives (300 - 160) / 2 = 70, so the first view is drawn at y 70 and the
        // second at 70 + 60 + 20 = 150. If the text is taller than the bitmap, the offset goes
        // negative and the top is clipped.
        int measuredHeight = (height - (textView.getMeasuredHeight() + 20 + textView2.getMeasuredHeight())) / 2;
        // The first view was measured EXACTLY at the full width, so this is always 0. For the
        // second, width 400 and a measured width of 250 give an offset of 75.
        int measuredWidth = (width - textView.getMeasuredWidth()) / 2;
        int measuredWidth2 = (width - textView2.getMeasuredWidth()) / 2;
        // Each view draws at the canvas origin. save/translate/restore moves that origin for one
        // view and then resets it, so the second translate is not added to the first.
        canvas.save();
        canvas.translate(measuredWidth, measuredHeight);
        textView.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(measuredWidth2, measuredHeight + textView.getMeasuredHeight() + 20);
        textView2.draw(canvas);
        canvas.restore();
    }

    /**
     * Works on a mutable copy, so the caller's bitmap is left unchanged and may itself be
     * immutable. Draws subTitle (16sp, one line) at the top and title (22sp, up to three lines,
     * ellipsized) below it, both start-aligned.
     */
    public static Bitmap createTitledBitmap(Context context, java.lang.String title, java.lang.String subTitle, Bitmap bitmap) {
        Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new android.graphics.Canvas(bitmap2);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.widget_font);
        double dimension = context.getResources().getDimension(R.dimen.verse_widget_text_padding);
        double dimension2 = context.getResources().getDimension(R.dimen.verse_widget_text_gap);
        TextView textView = new TextView(context);
        textView.setTextSize(16.0f);
        textView.setTextColor(-1);
        textView.setMaxLines(1);
        textView.setShadowLayer(7.0f, 0.0f, 7.0f, -16777216);
        textView.setTypeface(typeface);
        textView.setText(subTitle);
        int i = (int) dimension;
        textView.setPadding(i, 0, i, 0);
        // 2 is View.TEXT_ALIGNMENT_TEXT_START.
        textView.setTextAlignment(2);
        // i2 is the view width. The view also pads i on each side and is then translated right by
        // i, so text runs from x = 2 * padding to x = width - padding.
        int i2 = (int) (width - dimension);
        textView.measure(android.view.View.MeasureSpec.makeMeasureSpec(i2, Integer.MIN_VALUE), android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        TextView textView2 = new TextView(context);
        textView2.setTextSize(22.0f);
        textView2.setTextColor(-1);
        textView2.setMaxLines(3);
        textView2.setTypeface(typeface);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setText(title);
        textView2.setShadowLayer(7.0f, 0.0f, 7.0f, -16777216);
        textView2.setTextAlignment(2);
        textView2.setPadding(i, 0, i, 0);
        textView2.setLayoutParams(new android.view.ViewGroup.LayoutParams(i2, height));
        // The title is forced to width i2 and may grow up to the full bitmap height; text beyond
        // three lines is ellipsized.
        textView2.measure(android.view.View.MeasureSpec.makeMeasureSpec(i2, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
        textView2.layout(0, 0, textView2.getMeasuredWidth(), textView2.getMeasuredHeight());
        textView2.getMeasuredHeight();
        int measuredHeight2 = textView.getMeasuredHeight();
        int dimension3 = (int) context.getResources().getDimension(R.dimen.verse_widget_text_top);
        textView2.getMeasuredWidth();
        textView.getMeasuredWidth();
        canvas.save();
        float f = i;
        // The subtitle's top edge sits at the verse_widget_text_top dimension.
        canvas.translate(f, dimension3);
        textView.draw(canvas);
        canvas.restore();
        canvas.save();
        // The title starts one subtitle height plus the gap below the subtitle. Example: top 40,
        // subtitle height 50, gap 12 puts the title at y 102.
        canvas.translate(f, (float) (dimension3 + measuredHeight2 + dimension2));
        textView2.draw(canvas);
        canvas.restore();
        return bitmap2;
    }

    /**
     * requestPinAppWidget exists only from API 26, so older devices do nothing and log no event. A
     * null enterLocation throws NullPointerException from the first switch, which is outside the
     * try. A null or failing widget key is caught and only logged.
     */
    public static void requestPinWidget(Context context, java.lang.String widget, java.lang.String enterLocation) {
        if (Build.VERSION.SDK_INT >= 26) {
            int from;
            // Unknown entry points map to -1. The code still goes into the callback extras and the
            // analytics bundle, so a new entry point must be added here to be told apart.
            switch (enterLocation) {
                case "Value_Enter_From_Plan_Result":
                    from = 1;
                    break;
                case "Value_Enter_From_Widget_List":
                    from = 2;
                    break;
                case "Value_Enter_From_Read_Result":
                    from = 3;
                    break;
                case "Value_Enter_From_MN_Result_Page":
                    from = 4;
                    break;
                case "Value_Enter_From_Today":
                    from = 5;
                    break;
                case "Value_Enter_From_Quiz_Pass_Pop":
                    from = 6;
                    break;
                case "Value_Enter_From_Today_Widget_Card":
                    from = 7;
                    break;
                default:
                    from = -1;
            }
            try {
                // This explicit broadcast to WidgetReceiver is wrapped in the PendingIntent the
                // launcher fires after the user accepts the pin. Its extras carry the widget key,
                // the entry-point code and the choice code.
                Intent intent = new Intent(context, WidgetReceiver.class);
                intent.putExtra("WIDGET_ADD_SUCCESS_STR", widget);
                intent.putExtra("WIDGET_ADD_FROM", from);
                intent.setAction("com.bible.widget.widget_add_success");
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                int widgetType;
                // Maps the widget key to an internal index 0-7, which the next switch turns into a
                // provider class and a choice code of index + 1.
                switch (widget) {
                    case "SMALL_WIDGET_PRAY":
                        widgetType = 6;
                        break;
                    case "SMALL_WIDGET_READ":
                        widgetType = 7;
                        break;
                    case "VERSE_SHARE":
                        widgetType = 4;
                        break;
                    case "BIBLE_PLAN":
                        widgetType = 2;
                        break;
                    case "BIBLE_QUIZ":
                        widgetType = 1;
                        break;
                    case "BIBLE_TOOL":
                        widgetType = 5;
                        break;
                    case "PRAYER_READ":
                        widgetType = 0;
                        break;
                    case "MN_PRAYER_A_F":
                        widgetType = 3;
                        break;
                    default:
                        widgetType = -1;
                }
                int chosen;
                switch (widgetType) {
                    case 0:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 1);
                        // Every branch uses request code 15090 with the same component and action.
                        // PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT replaces
                        // the extras of an earlier pending callback with those of the latest
                        // request.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        // If the launcher cannot pin widgets, no request is made, but chosen is
                        // still set and the analytics event still fires.
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget2 = new ComponentName(context, PrayerAndReadAppWidgetProvider.class);
                            instance.requestPinAppWidget(widget2, null, broadcast);
                        }
                        chosen = 1;
                        break;
                    case 1:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 2);
                        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget3 = new ComponentName(context, TFQuizAppWidgetProvider.class);
                            instance.requestPinAppWidget(widget3, null, broadcast2);
                        }
                        chosen = 2;
                        break;
                    case 2:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 3);
                        PendingIntent broadcast3 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget4 = new ComponentName(context, PlanAppWidgetProvider.class);
                            instance.requestPinAppWidget(widget4, null, broadcast3);
                        }
                        chosen = 3;
                        break;
                    case 3:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 4);
                        PendingIntent broadcast4 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget5 = new ComponentName(context, MNPrayerWidgetProvider.class);
                            instance.requestPinAppWidget(widget5, null, broadcast4);
                        }
                        chosen = 4;
                        break;
                    case 4:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 5);
                        PendingIntent broadcast5 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget6 = new ComponentName(context, VerseShareWidgetProvider.class);
                            instance.requestPinAppWidget(widget6, null, broadcast5);
                        }
                        chosen = 5;
                        break;
                    case 5:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 6);
                        PendingIntent broadcast6 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget7 = new ComponentName(context, BibleToolWidgetProvider.class);
                            instance.requestPinAppWidget(widget7, null, broadcast6);
                        }
                        chosen = 6;
                        break;
                    case 6:
                        intent.putExtra("WIDGET_ADD_CHOOSE", 7);
                        PendingIntent broadcast7 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget8 = new ComponentName(context, SmallPrayWidgetProvider.class);
                            instance.requestPinAppWidget(widget8, null, broadcast7);
                        }
                        chosen = 7;
                        break;
                    case 7:
                        chosen = 8;
                        intent.putExtra("WIDGET_ADD_CHOOSE", 8);
                        PendingIntent broadcast8 = PendingIntent.getBroadcast(context, 15090, intent, pendingIntentFlags);
                        if (instance.isRequestPinAppWidgetSupported()) {
                            ComponentName widget9 = new ComponentName(context, SmallReadAppWidgetProvider.class);
                            instance.requestPinAppWidget(widget9, null, broadcast8);
                        }
                        break;
                    default:
                        // An unknown widget key makes no pin request and logs k_c = -1. Example:
                        // "BIBLE_QUIZ" from "Value_Enter_From_Today" logs k_f = 5 and k_c = 2 and
                        // pins TFQuizAppWidgetProvider.
                        chosen = -1;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("k_f", from);
                bundle.putInt("k_c", chosen);
                AnalyticsLogger.logEvent(context, "C_W_A_B", bundle);
            } catch (Exception e) {
                AppLog.log(context, "Error in add Widget:" + widget);
            }
        }
    }

    /**
     * Returns true when at least one instance of the key's provider is placed on the home screen.
     * Unknown keys return false. Any exception, including one from a null key, is logged and also
     * gives false.
     */
    public static boolean isWidgetInstalled(Context context, java.lang.String widget) {
        boolean isAvailable = false;
        try {
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            switch (widget) {
                case "BIBLE_PLAN":
                    ComponentName plan = new ComponentName(context, PlanAppWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(plan).length > 0;
                    break;
                case "MN_PRAYER_A_F":
                    ComponentName mnWidget = new ComponentName(context, MNPrayerWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(mnWidget).length > 0;
                    break;
                case "VERSE_SHARE":
                    ComponentName verse = new ComponentName(context, VerseShareWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(verse).length > 0;
                    break;
                case "BIBLE_TOOL":
                    ComponentName bibleTool = new ComponentName(context, BibleToolWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(bibleTool).length > 0;
                    break;
                case "BIBLE_QUIZ":
                    ComponentName quiz = new ComponentName(context, TFQuizAppWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(quiz).length > 0;
                    break;
                case "PRAYER_READ":
                    ComponentName prayAndRead = new ComponentName(context, PrayerAndReadAppWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(prayAndRead).length > 0;
                    break;
                case "SMALL_WIDGET_PRAY":
                    ComponentName smallPray = new ComponentName(context, SmallPrayWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(smallPray).length > 0;
                    break;
                case "SMALL_WIDGET_READ":
                    ComponentName smallRead = new ComponentName(context, SmallReadAppWidgetProvider.class);
                    isAvailable = instance.getAppWidgetIds(smallRead).length > 0;
                    break;
            }
        }catch (Exception e) {
            // The log uses the application instance rather than the passed context.
            AppLog.log(MainApplication.instance, "Error checkWidgetInstall :" + e.getMessage());
        }

        return isAvailable;
    }

    /**
     * i is a drawable resource id. Returns null when the resource yields no drawable.
     */
    public static Bitmap drawableToBitmap(int i, Context context) {
        Drawable overlayDrawable = ContextCompat.getDrawable(context, i);
        if (overlayDrawable == null) {
            return null;
        }
        if (overlayDrawable instanceof BitmapDrawable) {
            // A BitmapDrawable already holds pixels, so its own bitmap is returned without
            // drawing.
            return ((BitmapDrawable) overlayDrawable).getBitmap();
        }

        // Other drawables are rasterized at their intrinsic size. A drawable whose intrinsic width
        // or height is not positive (for example -1) makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(overlayDrawable.getIntrinsicWidth(), overlayDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        overlayDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        overlayDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * The source is not scaled. The shader paints it at its own pixel size from the top-left
     * corner, so a larger source is cut to width x height. With CLAMP, a smaller source has its
     * edge pixels stretched across the rest. Pixels outside the rounded corners stay transparent,
     * as a new ARGB_8888 bitmap starts fully transparent.
     */
    public static Bitmap createRoundedBitmap(Bitmap sizedBitmap, int radius, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0.0f, 0.0f, width, height);
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(sizedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

    /**
     * Scales the image to cover the target (centre-crop), then clips the result to rounded
     * corners. A null input returns null.
     */
    public static Bitmap cropToRoundedBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight, int radius) {
        Bitmap croppedBitmap = null;
        if (originalBitmap != null) {
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();
            float scale;
            float dx2 = 0.0f;
            float dy = 0.0f;
            // Compares aspect ratios by cross-multiplying, which avoids float division. Example:
            // original 400x200 and target 100x100 give 40000 > 20000, so the source is wider. It
            // is scaled by height (0.5) to 200x100 and shifted by dx = (100 - 200) * 0.5 = -50,
            // trimming 50 px from each side.
            if (originalWidth * targetHeight > targetWidth * originalHeight) {
                scale = (float) targetHeight / originalHeight;
                dx2 = (targetWidth - (originalWidth * scale)) * 0.5f;
            } else {
                // The source is as tall as or taller than the target, so it fills the width and is
                // centred vertically. Example: 200x400 into 100x100 gives scale 0.5, a 100x200
                // bitmap and dy = -50.
                scale = (float) targetWidth / originalWidth;
                dy = (targetHeight - (originalHeight * scale)) * 0.5f;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) (originalWidth * scale), (int) (originalHeight * scale), true);
            Bitmap resizedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resizedBitmap);
            canvas.drawBitmap(scaledBitmap, dx2, dy, null);
            croppedBitmap = resizedBitmap;
        }

        if (croppedBitmap != null) {
            Bitmap whatBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(whatBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // The rounded rectangle is drawn first as an opaque mask, using the paint's default
            // colour.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // With SRC_IN, the bitmap drawn next keeps its pixels only where the mask is opaque.
            // Drawing the bitmap before the mask would leave nothing, because SRC_IN over a
            // transparent destination gives transparent pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(croppedBitmap, rect, rect, paint);
            croppedBitmap = whatBitmap;
        }

        return croppedBitmap;
    }

    /**
     * The pendingIntentFlags parameter hides the static field of the same name, so the caller
     * decides the flags. Each target binds one button of the tool widget. It opens the screen
     * directly only if remote config does not force the splash and AdCountChecker allows it;
     * otherwise it opens SplashActivity with the same extras. An unknown target binds nothing.
     */
    public static void bindClickTarget(Context context, RemoteViews remoteViews, int pendingIntentFlags, java.lang.String target, int requestCode) {
        Intent intent;
        switch (target) {
            case "TARGET_DEVOTION":
                if (!PrefRemoteConfig.getForceDevotionWidgetEnterSplash(context) && AdCountChecker.canOpenDirectly(context)) {
                    intent = new Intent(context, DailyDevotionActivity.class);
                } else {
                    intent = new Intent(context, SplashActivity.class);
                }

                // Key_Target_Activity is set the same whichever activity was chosen, so it also
                // reaches SplashActivity.
                intent.putExtra("Key_Target_Activity", "DailyDevotionActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
                // When the flags include FLAG_UPDATE_CURRENT, two targets that both resolve to
                // SplashActivity need different requestCode values. PendingIntent matching ignores
                // extras, so otherwise the later binding's extras replace the earlier one's.
                remoteViews.setOnClickPendingIntent(R.id.tool_devotion, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                break;
            case "TARGET_PLAN":
                if (PrefRemoteConfig.getForceBibleToolPlanWidgetEnterSplash(context) || !AdCountChecker.canOpenDirectly(context)) {
                    intent = new Intent(context, SplashActivity.class);
                } else {
                    intent = new Intent(context, MainActivity.class);
                }

                intent.putExtra("Key_Target_Activity", "MainActivity");
                // The plan button opens MainActivity at pager position 3; the Bible button below
                // uses position 1.
                intent.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 3);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
                remoteViews.setOnClickPendingIntent(R.id.tool_plan, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                break;
            case "TARGET_TRIVIA":
                if (!PrefRemoteConfig.getForceBibleToolTriviaWidgetEnterSplash(context) && AdCountChecker.canOpenDirectly(context)) {
                    intent = new Intent(context, QuizActivity.class);
                } else {
                    intent = new Intent(context, SplashActivity.class);
                }

                intent.putExtra("Key_Target_Activity", "QuizActivity");
                // The quiz level id is read when the button is bound, so a click opens the level
                // that was current at the last widget update.
                intent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
                remoteViews.setOnClickPendingIntent(R.id.tool_trivia, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                break;
            case "TARGET_SEARCH":
                if (!PrefRemoteConfig.getForceBibleSearchWidgetEnterSplash(context) && AdCountChecker.canOpenDirectly(context)) {
                    intent = new Intent(context, BibleSearchActivity.class);
                } else {
                    intent = new Intent(context, SplashActivity.class);
                }

                // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing
                // instance of the activity forward instead of stacking a new one. setFlags
                // replaces any flags already on the intent.
                intent.setFlags(131072);
                intent.putExtra("Key_Target_Activity", "BibleSearchActivity");
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
                remoteViews.setOnClickPendingIntent(R.id.tool_search, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                break;
            case "TARGET_BIBLE":
                if (PrefRemoteConfig.getForceBibleToolBibleWidgetEnterSplash(context) || !AdCountChecker.canOpenDirectly(context)) {
                    intent = new Intent(context, SplashActivity.class);
                } else {
                    intent = new Intent(context, MainActivity.class);
                }

                intent.putExtra("Key_Target_Activity", "MainActivity");
                intent.putExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", 1);
                intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
                remoteViews.setOnClickPendingIntent(R.id.tool_bible, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                break;
            case "TARGET_PRAYERS":
                int year;
                int month;
                int day;
                boolean time;
                com.google.android.material.datepicker.DayRecordDao statusSource;
                DayStatus dayStatus;

                DelegateHolder visiblePager = new DelegateHolder(context);
                // The morning/night choice and today's date are both taken at bind time. The click
                // therefore keeps them until the widget is bound again, even across midnight.
                time = ConfigProvider.isMorning();
                DateKey now = ConfigProvider.getToday();
                year = now.year;
                month = now.month;
                day = now.day;
                statusSource = (com.google.android.material.datepicker.DayRecordDao) visiblePager.payload;

                // true unless today's morning or night prayer is already done
                boolean isNoItemCanRead = false;
                dayStatus = statusSource.getDayStatus(year, month, day);
                // Morning checks count2 and night checks count3. Only a value of exactly 1 counts
                // as done; a missing record or any other value sends the click to the
                // morning/night prayer screen. Example: morning with count2 = 1 binds
                // FreePrayerActivity.
                if ((dayStatus == null || (time ? dayStatus.count2 : dayStatus.count3) != 1)) {
                    isNoItemCanRead = true;
                }

                if (!isNoItemCanRead) {
                    if (PrefRemoteConfig.getForceBibleToolFreePrayerWidgetEnterSplash(context) || !AdCountChecker.canOpenDirectly(context)) {
                        intent = new Intent(context, SplashActivity.class);
                    } else {
                        intent = new Intent(context, FreePrayerActivity.class);
                    }

                    intent.putExtra("Key_Target_Activity", "FreePrayerActivity");
                    // Both prayer branches report Value_Enter_From_Bible_Tool_Widget, while the
                    // other targets report Value_Enter_From_Widget.
                    intent.putExtra("Key_Enter_From", "Value_Enter_From_Bible_Tool_Widget");
                    remoteViews.setOnClickPendingIntent(R.id.tool_prayers, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                } else {
                    if (PrefRemoteConfig.getForceBibleToolPrayerWidgetEnterSplash(context) || !AdCountChecker.canOpenDirectly(context)) {
                        intent = new Intent(context, SplashActivity.class);
                    } else {
                        intent = new Intent(context, MorningAndNightPrayerActivity.class);
                    }

                    intent.putExtra("Key_Target_Activity", "MorningAndNightPrayerActivity");
                    // Passes the date and the morning flag so the prayer screen opens on the same
                    // day and session that was checked above.
                    intent.putExtra("DATE_YEAR", year);
                    intent.putExtra("DATE_MONTH", month);
                    intent.putExtra("DATE_DAY", day);
                    intent.putExtra("Morning_And_Night_Prayer_IS_MORNING", time);
                    intent.putExtra("Key_Enter_From", "Value_Enter_From_Bible_Tool_Widget");
                    remoteViews.setOnClickPendingIntent(R.id.tool_prayers, PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags));
                }
                break;
        }
    }

    /**
     * setPackage limits delivery to this app's own receivers. The broadcast is ordered and needs
     * no receiver permission, and any exception while sending is ignored.
     */
    public static void refreshBibleToolWidget(SplashAwareActivity activity) {
        try {
            Intent intent = new Intent("com.code.holybible.refresh_bible_tool_widget");
            intent.setPackage(activity.getPackageName());
            activity.sendOrderedBroadcast(intent, null);
        } catch (Exception unused) {
        }
    }

    /**
     * Same delivery rules as the tool-widget refresh, with the plan-widget action.
     */
    public static void refreshPlanWidget(SplashAwareActivity activity) {
        try {
            Intent intent = new Intent("com.code.holybible.refresh_plan_widget");
            intent.setPackage(activity.getPackageName());
            activity.sendOrderedBroadcast(intent, null);
        } catch (Exception unused) {
        }
    }

    /**
     * Takes a plain Context, unlike the other refresh helpers, so it can be called from outside an
     * activity. Package-scoped and ordered, with failures ignored.
     */
    public static void refreshPrayerReadWidget(Context context) {
        try {
            Intent intent = new Intent("com.code.holybible.refresh_prayer_read_widget");
            intent.setPackage(context.getPackageName());
            context.sendOrderedBroadcast(intent, null);
        } catch (Exception unused) {
        }
    }

    /**
     * Same package-scoped ordered broadcast, with the verse-share action; failures are ignored.
     */
    public static void refreshVerseShareWidget(VerseShareActivity activity) {
        try {
            Intent intent = new Intent("com.code.holybible.refresh_verse_share_widget");
            intent.setPackage(activity.getPackageName());
            activity.sendOrderedBroadcast(intent, null);
        } catch (Exception unused) {
        }
    }
}
