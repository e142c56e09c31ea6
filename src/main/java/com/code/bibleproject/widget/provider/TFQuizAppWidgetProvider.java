/*
 * Fills a home-screen widget with one true/false quiz question and three click targets: the whole
 * widget, a true button and a false button. createRemoteViews picks the question from a stored
 * start index and builds three activity intents carrying the entry source, target activity, quiz
 * index and level. It then wraps them in PendingIntents bound to the layout. onUpdate and the
 * custom refresh broadcast in onReceive both push the result of createRemoteViews, so they render
 * the same content for a given stored index. onDeleted clears the stored config under the key for
 * this widget kind.
 */
package com.code.bibleproject.widget.provider;

import analytics.AnalyticsLogger;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.activity.SplashActivity;
import com.code.bibleproject.quiz.ModelQuiz;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.quiz.TFQuiz.TFQuiz;
import com.code.bibleproject.remote.PrefRemoteConfig;

import intents.IntentFlags;

import java.util.Objects;

import ads.AdCountChecker;

public class TFQuizAppWidgetProvider extends AppWidgetProvider {
    public static RemoteViews createRemoteViews(Context ctx) {
        // 1-based quiz index derived from the stored start index
        int total=ModelTFQuiz.getTFQuizCount();
        // getTFQuizCount must be non-zero, since the modulo below throws ArithmeticException on a
        // zero total.
        int startIndex =  AnalyticsLogger.getQuizStartIndex(ctx);
        // Worked example: with total 10 and startIndex 23, 23 % 10 = 3, so curIndex is 4. For a
        // non-negative startIndex the result falls in 1..total.
        int curIndex = startIndex % total + 1;
        // The title of this quiz is the only question text the widget shows.
        TFQuiz quiz = ModelTFQuiz.getPopTFQuiz(curIndex);

        Intent mainActIntent;
        // All three targets use the same rule: QuizActivity directly only when AdCountChecker
        // allows skipping the splash and the remote flag does not force it, otherwise
        // SplashActivity; the Key_Target_Activity extra added below names QuizActivity in both
        // cases.
        if (AdCountChecker.canSkipSplash(ctx) && !PrefRemoteConfig.getForceTFQuizWidgetEnterSplash(ctx)) {
            mainActIntent = new Intent(ctx, QuizActivity.class);
        } else {
            mainActIntent = new Intent(ctx, SplashActivity.class);
        }
        Intent answerTrueIntentIntent;
        if (AdCountChecker.canSkipSplash(ctx) && !PrefRemoteConfig.getForceTFQuizWidgetEnterSplash(ctx)) {
            answerTrueIntentIntent = new Intent(ctx, QuizActivity.class);
        } else {
            answerTrueIntentIntent = new Intent(ctx, SplashActivity.class);
        }
        Intent answerFalseIntentIntent;
        if (AdCountChecker.canSkipSplash(ctx) && !PrefRemoteConfig.getForceTFQuizWidgetEnterSplash(ctx)) {
            answerFalseIntentIntent = new Intent(ctx, QuizActivity.class);
        } else {
            answerFalseIntentIntent = new Intent(ctx, SplashActivity.class);
        }
        // Distinct request codes keep the three PendingIntents separate, because the system treats
        // intents that differ only in extras as equal; with one shared code they would resolve to
        // the same PendingIntent, and the flags would decide whose extras survive.
        int REQUEST_CODE_MAIN = 100001;
        int REQUEST_CODE_ANSWER_FALSE = 100002;
        int REQUEST_CODE_ANSWER_TRUE = 100003;
        mainActIntent.putExtra("Key_Enter_From", "Value_Enter_From_TF_Quiz_Widget");
        answerTrueIntentIntent.putExtra("Key_Enter_From", "Value_Enter_From_TF_Quiz_Widget");
        answerFalseIntentIntent.putExtra("Key_Enter_From", "Value_Enter_From_TF_Quiz_Widget");

        mainActIntent.putExtra("Key_Target_Activity", "QuizActivity");
        answerTrueIntentIntent.putExtra("Key_Target_Activity", "QuizActivity");
        answerFalseIntentIntent.putExtra("Key_Target_Activity", "QuizActivity");

        mainActIntent.putExtra("Key_TFQuiz_Index", curIndex);
        answerTrueIntentIntent.putExtra("Key_TFQuiz_Index", curIndex);
        answerFalseIntentIntent.putExtra("Key_TFQuiz_Index", curIndex);

        // The level is read from the current quiz level at build time, so a level change shows up
        // only after the widget is rebuilt.
        mainActIntent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
        answerTrueIntentIntent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);
        answerFalseIntentIntent.putExtra("Key_Quiz_Level_ID", ModelQuiz.getCurQuizLevel().level_id);

        // Key_TFQuiz_Index_ANSWER is 0 for the intent that ends up on btn_true and 1 for the one
        // on btn_false, as the setOnClickPendingIntent calls below bind them.
        answerFalseIntentIntent.putExtra("Key_TFQuiz_Index_ANSWER", 1);
        answerTrueIntentIntent.putExtra("Key_TFQuiz_Index_ANSWER", 0);

        PendingIntent mainPendingIntent1 = PendingIntent.getActivity(
                ctx,
                REQUEST_CODE_MAIN,
                mainActIntent,
                IntentFlags.PENDING_INTENT_FLAGS
        );
        PendingIntent contentPendingIntentFalse = PendingIntent.getActivity(
                ctx,
                REQUEST_CODE_ANSWER_TRUE,
                answerTrueIntentIntent,
                IntentFlags.PENDING_INTENT_FLAGS
        );
        PendingIntent contentPendingIntentTrue = PendingIntent.getActivity(
                ctx,
                REQUEST_CODE_ANSWER_FALSE,
                answerFalseIntentIntent,
                IntentFlags.PENDING_INTENT_FLAGS
        );
        String packageNmae = ctx.getPackageName();
        RemoteViews views = new RemoteViews(packageNmae, R.layout.tfquiz_wiget);
        views.setOnClickPendingIntent(R.id.btn_true, contentPendingIntentFalse);
        views.setOnClickPendingIntent(R.id.btn_false, contentPendingIntentTrue);
        views.setOnClickPendingIntent(R.id.wiget_main, mainPendingIntent1);
        views.setTextViewText(R.id.txt_result, quiz.title);
        return views;
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(ctx));
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AnalyticsLogger.clearConfig(context, "BIBLE_QUIZ");
        com.facebook.appevents.ClientUtil.g();
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        super.onReceive(ctx, intent);
        // super.onReceive handles the standard widget broadcasts; this custom action rebuilds the
        // views once and applies them to every instance of this provider through the ComponentName
        // overload.
        if (Objects.equals(intent.getAction(), "com.code.holybible.refresh_tf_quiz_widget")) {
            RemoteViews views = createRemoteViews(ctx);
            ComponentName name = new ComponentName(ctx, TFQuizAppWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
            appWidgetManager.updateAppWidget(name, views);
        }
    }
}
