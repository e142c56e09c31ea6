/*
 * Shows two reading plans from PlanRepository.getTodayPlans as two tappable rows in a home-screen
 * widget, each with a title, progress text and picture. onReceive (for the refresh action) and
 * onUpdate (for specific widget ids) pick the two plans, call buildPlanViews for text and click
 * intents, push the views through AppWidgetManager, and start Glide picture loads into targets for
 * slots 0 and 1. When the second plan is null, a random plan with a different id takes its place.
 * onUpdate does the same for a null first plan, which onReceive instead treats as a reason to
 * stop. onDeleted only records the removal.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.activity.StartPlanActivity;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.remote.PrefRemoteConfig;

import intents.IntentFlags;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.widget2.WidgetHelper;

import ads.AdCountChecker;

import plans.PlanRepository;

import app.widget.ComponentWidgetTarget;
import app.widget.WidgetIdTarget;

public class PlanAppWidgetProvider extends AppWidgetProvider {

    /**
     * Needs two non-null entries, since getId and getTitle are called on both. The first entry
     * fills row 0 and the second fills row 1. Each row opens SplashActivity or StartPlanActivity
     * with the plan id under "e_s_p_a_i_k". Key_Target_Activity always names StartPlanActivity,
     * even when the intent itself targets SplashActivity.
     */
    public static RemoteViews buildPlanViews(Context context, PlanEntry planEntry, PlanEntry planEntry2, int appWidgetId) {
        PendingIntent startActivityPendingIntent;
        PendingIntent startActivityPendingIntent2;
        RemoteViews remoteViews;
        Intent intent;
        Intent intent2;

        // Example: if canSkipSplash is false, SplashActivity opens whatever the remote flag says.
        // If it is true and the force flag is false, StartPlanActivity opens. Row 1 repeats the
        // same test.
        Class<?> targetClass2 = !AdCountChecker.canSkipSplash(context) || PrefRemoteConfig.getForcePlanWidgetEnterSplash(context) ? SplashActivity.class : StartPlanActivity.class;
        intent = new Intent(context, targetClass2);
        intent.putExtra("e_s_p_a_i_k", planEntry.getId());
        // NEW_TASK is needed because a widget click starts the activity from outside any activity
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
        intent.putExtra("Key_Target_Activity", "StartPlanActivity");

        Class<?> targetClass = !AdCountChecker.canSkipSplash(context) || PrefRemoteConfig.getForcePlanWidgetEnterSplash(context) ? SplashActivity.class : StartPlanActivity.class;
        intent2 = new Intent(context, targetClass);
        intent2.putExtra("e_s_p_a_i_k", planEntry2.getId());
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("Key_Enter_From", "Value_Enter_From_Widget");
        intent2.putExtra("Key_Target_Activity", "StartPlanActivity");

        // Extras are not part of a PendingIntent's identity, so the two rows need distinct request
        // codes (100006, 100007). Otherwise both rows could resolve to one PendingIntent and open
        // the same plan. The data follows the widget id, so each instance keeps its own pair.
        intent.setData(Uri.fromParts("widget", String.valueOf(appWidgetId), null));
        intent2.setData(intent.getData());
        startActivityPendingIntent = PendingIntent.getActivity(context, 100006, intent, IntentFlags.flags);
        startActivityPendingIntent2 = PendingIntent.getActivity(context, 100007, intent2, IntentFlags.flags);
        // ll_item_0/tv_title_0/tv_index_0 belong to the first plan and the _1 ids to the second,
        // matching slot indexes 0 and 1 given to the image targets.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_plan);
        remoteViews.setOnClickPendingIntent(R.id.ll_item_0, startActivityPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.ll_item_1, startActivityPendingIntent2);
        remoteViews.setTextViewText(R.id.tv_title_0, planEntry.getTitle());
        remoteViews.setTextViewText(R.id.tv_title_1, planEntry2.getTitle());

        // The progress text comes from PlanRepository by plan id, so it is read again each time
        // the views are rebuilt.
        remoteViews.setTextViewText(R.id.tv_index_0, PlanRepository.getProgressText(planEntry.getId(), context));
        remoteViews.setTextViewText(R.id.tv_index_1, PlanRepository.getProgressText(planEntry2.getId(), context));
        return remoteViews;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Other broadcasts, including the standard widget update, are left to super.onReceive,
        // which dispatches them to onUpdate.
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_plan_widget")) {
            ArrayList<PlanEntry> todayPlans = PlanRepository.getTodayPlans(context);
            // With fewer than two entries nothing is pushed and the widget keeps its previous
            // views. This check also keeps get(1) from going out of range.
            if (todayPlans.size() < 2) {
                return;
            }

            PlanEntry planEntry1 = todayPlans.get(0);
            PlanEntry planEntry2 = todayPlans.get(1);

            // Unlike onUpdate, a null first plan ends the refresh here instead of drawing a random
            // one.
            if (planEntry1 == null) {
                return;
            }

            if (planEntry2 == null) {
                ArrayList<PlanEntry> allPlans = PlanRepository.getAllPlans();
                // Without another id in the list the do-while below could never end, so the
                // refresh stops instead. This also covers an empty list.
                if (!hasOtherId(allPlans, planEntry1)) {
                    return;
                }

                // Example: ids [5, 5, 8] with the first plan id 5 keep redrawing until index 2
                // comes up, and that plan becomes row 1.
                do {
                    int randomIndex2 = new Random().nextInt(allPlans.size());
                    planEntry2 = allPlans.get(randomIndex2);
                } while (planEntry2.getId() == planEntry1.getId());
            }

            // Passing -1 gives every instance the same "widget:-1" data URI. That fits here
            // because the views go to the whole component, not to one id.
            RemoteViews remoteViews = buildPlanViews(context, planEntry1, planEntry2, -1);
            ComponentName widgetComponent = new ComponentName(context, PlanAppWidgetProvider.class);

            // The same pixel size is used as Glide's override box and passed to the targets with
            // the corner radius.
            final int imageSize = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_size);
            final int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_radius);

            // The load is asynchronous, so updateAppWidget below runs before either picture
            // arrives. Both targets receive this same RemoteViews, the component name, and their
            // slot index.
            Glide.with(context).asBitmap().placeholder(R.drawable.ic_placeholder_widget)
                    .override(imageSize, imageSize).load("decode:" + planEntry1.getPicture())
                    .into(new ComponentWidgetTarget(remoteViews, imageSize, cornerRadius, context, widgetComponent, 0));

            Glide.with(context).asBitmap().placeholder(R.drawable.ic_placeholder_widget)
                    .override(imageSize, imageSize).load("decode:" + planEntry2.getPicture())
                    .into(new ComponentWidgetTarget(remoteViews, imageSize, cornerRadius, context, widgetComponent, 1));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Updating by component name applies these views to every instance of this provider at
            // once.
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);

        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id runs the whole selection again, so a random substitute can differ from one
        // instance to the next.
        for (int appWidgetId : appWidgetIds) {
            ArrayList<PlanEntry> todayPlans = PlanRepository.getTodayPlans(context);
            // This return leaves the whole method, so no remaining id is updated in this call
            // either.
            if (todayPlans.size() < 2) {
                return;
            }

            PlanEntry planEntry1 = todayPlans.get(0);
            PlanEntry planEntry2 = todayPlans.get(1);

            int randomIndex1 = -1;
            // A null first plan is replaced by any random plan. An empty list leaves this and all
            // later ids untouched.
            if (planEntry1 == null) {
                ArrayList<PlanEntry> allPlans1 = PlanRepository.getAllPlans();
                if (allPlans1.isEmpty()) {
                    return;
                }

                randomIndex1 = new Random().nextInt(allPlans1.size());
                planEntry1 = allPlans1.get(randomIndex1);
            }

            if (planEntry2 == null) {
                ArrayList<PlanEntry> allPlans = PlanRepository.getAllPlans();

                // Same termination guard as in onReceive: the loop below needs at least one plan
                // whose id differs from planEntry1.
                if (!hasOtherId(allPlans, planEntry1)) {
                    return;
                }

                // Draws again until the id differs from the first plan's id.
                do {
                    int randomIndex2 = new Random().nextInt(allPlans.size());
                    if (allPlans.get(randomIndex2).getId() != planEntry1.getId()) {
                        planEntry2 = allPlans.get(randomIndex2);
                        break;
                    }
                } while (true);
            }

            // The real widget id goes into the intents' data URI, so each instance gets its own
            // pair of PendingIntents.
            RemoteViews remoteViews = buildPlanViews(context, planEntry1, planEntry2, appWidgetId);


            final int imageSize = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_size);
            final int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_radius);

            int flags = WidgetHelper.pendingIntentFlags;

            // Rounded placeholder shown until the plan pictures are loaded
            Bitmap placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_placeholder_widget);
            Bitmap placeholderBitmapCircle = null;

            // BitmapFactory returns null when the resource can't be decoded. The placeholder then
            // stays null and is set as the bitmap for both images.
            if (placeholderBitmap != null) {
                placeholderBitmapCircle = WidgetHelper.cropToRoundedBitmap(
                        placeholderBitmap,
                        imageSize,
                        imageSize,
                        cornerRadius
                );
            }

            final int imageSize1 = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_size);
            final int cornerRadius1 = context.getResources().getDimensionPixelSize(R.dimen.widget_plan_img_radius);

            remoteViews.setImageViewBitmap(R.id.iv_img_0, placeholderBitmapCircle);
            remoteViews.setImageViewBitmap(R.id.iv_img_1, placeholderBitmapCircle);

            // This first push shows titles, progress and placeholders at once, before any Glide
            // request is started.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

            // WidgetIdTarget gets the manager and this instance's id, so the finished picture for
            // slot 0 or 1 is tied to this instance rather than the component.
            Glide.with(context).asBitmap().override(imageSize1, imageSize1)
                    .placeholder(R.drawable.ic_placeholder_widget).load("decode:" + planEntry1.getPicture())
                    .into(new WidgetIdTarget(remoteViews, imageSize1, cornerRadius1, appWidgetManager, appWidgetId, context, 0));

            Glide.with(context).asBitmap().override(imageSize1, imageSize1)
                    .placeholder(R.drawable.ic_placeholder_widget).load("decode:" + planEntry2.getPicture())
                    .into(new WidgetIdTarget(remoteViews, imageSize1, cornerRadius1, appWidgetManager, appWidgetId, context, 1));

            // Pushes the same views again after both loads are queued. Anything a target has
            // already applied to the shared RemoteViews goes out with it.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The tag "BIBLE_PLAN" tells this widget's removals apart from the other providers' tags.
        AnalyticsLogger.logWidgetDeleted(context, "BIBLE_PLAN");
        com.facebook.appevents.ClientUtil.g();
    }

    /**
     * Returns true at the first plan whose id differs from first's id, compared with !=. It
     * returns false for an empty list or when every id matches.
     */
    private static boolean hasOtherId(ArrayList<PlanEntry> plans, PlanEntry first) {
        for (PlanEntry plan : plans) {
            if (plan.getId() != first.getId()) {
                return true;
            }
        }
        return false;
    }
}
