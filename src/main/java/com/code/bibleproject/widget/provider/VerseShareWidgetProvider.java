/*
 * Renders a rotating recommended verse into a home-screen widget, first as text over a rounded
 * placeholder image, then hands loading of the daily devotion background to Glide. updateWidget
 * picks the verse at the stored index and stores the next index, so each call advances the
 * rotation. It falls back to book 1, chapter 1, verse 1 when the verse text is missing, and builds
 * one PendingIntent that opens the verse share screen either directly or through the splash.
 * onUpdate calls it per widget id. The refresh broadcast calls it once with id -1 and bNotify set,
 * which skips its direct updateAppWidget calls and leaves the rest to VerseShareWidgetTarget.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import config.ConfigProvider;

import versestore.VerseIndexStore;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.VerseShareWidgetTarget;
import app.widget2.WidgetHelper;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.activity.VerseShareActivity;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.verse_share.ModelVerseShare;
import com.code.bibleproject.bible.verse_share.VerseRecommend;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.remote.PrefRemoteConfig;

import intents.IntentFlags;

import java.util.List;
import java.util.Objects;

import ads.AdCountChecker;

public class VerseShareWidgetProvider extends AppWidgetProvider {
    public static void updateWidget(
            int appWidgetId,
            AppWidgetManager appWidgetManager,
            Context ctx, boolean bNotify) {
        // Image URL and config version of the configured daily devotion item; the version becomes
        // the Glide cache signature below.
        ImgInfo imgInfo = DevotionHelper.getDailyDevotionItem_ImgInfo(DevotionHelper.getConfDevotionItem(ConfigProvider.getDevotionKey()));
        String imgUrl = imgInfo.getImgUrl();
        int tsVersion = imgInfo.getImgConfVersion();
        int curIndex = VerseIndexStore.getVerseIndex(ctx.getApplicationContext());
        List<VerseRecommend> verseList = ModelVerseShare.verseShareData.verse_list;
        // A missing list or out-of-range index restarts at 0; a non-null verse_list must be
        // non-empty, because an empty one also yields 0 and get(0) then throws.
        if (verseList == null || curIndex < 0 || curIndex >= verseList.size()) {
            curIndex = 0;
        }
        int book = 1;
        int chapter = 1;
        int verse = 1;
        String txt_Verse = "";
        if (ModelVerseShare.verseShareData.verse_list != null) {
            VerseRecommend v = ModelVerseShare.verseShareData.verse_list.get(curIndex);
            book = v.getBook();
            chapter = v.getChapter();
            verse = v.getVerse();
            // Worked example: with 5 verses and curIndex 4, nextIndex is (4 + 1) % 5 = 0, so the
            // rotation wraps; this advance happens on every call, refresh broadcasts included.
            int nextIndex = (curIndex + 1) % ModelVerseShare.verseShareData.verse_list.size();
            VerseIndexStore.setVerseIndex(nextIndex, ctx.getApplicationContext());

        }
        // Resetting book, chapter and verse in the fallback keeps the title built below consistent
        // with the fallback text.
        if (ModelBible.checkVerseDataExists(book, chapter, verse)) {
            txt_Verse = ModelBible.getVerseValue(book, chapter, verse);
        } else {
            txt_Verse = ModelBible.getVerseValue(1, 1, 1);
            book = 1;
            chapter = 1;
            verse = 1;
        }
        String txt_VersId = ModelBible.getBookName(book) + " " + chapter + ":" + verse;
        Intent targetIntent;
        // Same rule as the quiz widget, written negated: the splash is used when the remote flag
        // forces it or the splash cannot be skipped.
        if (PrefRemoteConfig.getForceRecommendVerseWidgetEnterSplash(ctx) || !AdCountChecker.canSkipSplash(ctx)) {
            targetIntent = new Intent(ctx, SplashActivity.class);
        } else {
            targetIntent = new Intent(ctx, VerseShareActivity.class);
        }

        targetIntent.putExtra("Key_Target_Activity", "VerseShareActivity");
        targetIntent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
        targetIntent.putExtra("RECOMMEND_BOOK", book);
        targetIntent.putExtra("RECOMMEND_CHAPTER", chapter);
        targetIntent.putExtra("RECOMMEND_VERSE", verse);
        // The data follows the widget id, so each instance keeps its own PendingIntent identity.
        // The flags decide whether later extras replace earlier ones.
        targetIntent.setData(Uri.fromParts("widget", String.valueOf(appWidgetId), null));
        PendingIntent contentIntent = PendingIntent.getActivity(
                ctx,
                9201,
                targetIntent,
                IntentFlags.PENDING_INTENT_FLAGS
        );

        // The text views are filled even though the bitmap path hides them, because these are what
        // gets shown when the placeholder bitmap cannot be made.
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.verseshare_widgetlayout);
        views.setTextViewText(R.id.id_title, txt_VersId);
        views.setTextViewText(R.id.id_summary, txt_Verse);
        views.setOnClickPendingIntent(R.id.background_image, contentIntent);

        int imgRes = R.drawable.bp_background_loading_schudule;
        // The loading drawable serves as the first background; if it cannot be turned into a
        // bitmap, the text-only layout is pushed and no image is loaded.
        Bitmap bitmap = WidgetHelper.drawableToBitmap(imgRes, ctx);
        if (bitmap == null) {
            if (!bNotify)
                appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }
// 1. 隐藏 TextView
        views.setViewVisibility(R.id.id_title, View.GONE);
        views.setViewVisibility(R.id.id_summary, View.GONE);
// 2. 获取圆角圆度
        int cornerRadius = ctx.getResources().getDimensionPixelOffset(R.dimen.widget_bg_corner_radius);
        // The placeholder's size is captured here and handed to VerseShareWidgetTarget.
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

// 1. 圆角
        Bitmap rounded = WidgetHelper.createRoundedBitmap(bitmap, cornerRadius, bitmap.getWidth(), bitmap.getHeight());

// 2. 文字（使用圆角后的 bitmap）
        bitmap = WidgetHelper.createTitledBitmap(ctx, txt_Verse, txt_VersId, rounded);
        views.setImageViewBitmap(R.id.background_image_with_txt, bitmap);
        // With bNotify false the placeholder version is pushed right away, before the network
        // image arrives.
        if (!bNotify)
            appWidgetManager.updateAppWidget(appWidgetId, views);
        // load the daily devotion image into the widget
        Glide.with(ctx)
                .asBitmap()
                .error(imgRes)
                .load("decode:" + imgUrl)
                .signature(new ObjectKey(tsVersion))
                .into(new VerseShareWidgetTarget(views, ctx, originalWidth, originalHeight, txt_Verse, txt_VersId, bNotify, appWidgetManager, appWidgetId));
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(appWidgetId, appWidgetManager, ctx, false);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsLogger.clearConfig(context, "VERSE_SHARE");
        com.facebook.appevents.ClientUtil.g();
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        super.onReceive(ctx, intent);
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_verse_share_widget")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
            // -1 is not a real widget id; with bNotify true, updateWidget skips both direct
            // updateAppWidget calls, so the id only reaches the PendingIntent data and
            // VerseShareWidgetTarget.
            VerseShareWidgetProvider.updateWidget(-1, appWidgetManager, ctx, true);
        }
    }
}
