/*
 * Opens the TF quiz screen from TodayFragment and advances the stored quiz index. Each click
 * starts the intent given at construction. It then reads the index from AnalyticsLogger, adds one
 * and wraps it by ModelTFQuiz.getTFQuizCount(), so repeated taps cycle through every quiz. All
 * three action values run identical steps.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsLogger;

import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;

public final class TFQuizNextClickListener implements View.OnClickListener {
    public final int action;
    public final Intent intent;
    public final TodayFragment owner;

    public TFQuizNextClickListener(TodayFragment payloadCallback, Intent intent, int action) {
        this.action = action;
        this.owner = payloadCallback;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TodayFragment payloadCallback = this.owner;
                // The intent is fixed at construction, so the index written just after this only
                // affects intents built later.
                payloadCallback.startActivity(this.intent);
                Context context = payloadCallback.context;
                // Worked example with 10 quizzes: index 9 becomes (9 + 1) % 10 = 0, back to the
                // first quiz. A count of 0 would make the modulo throw ArithmeticException, so the
                // count must be positive.
                AnalyticsLogger.setTfQuizIndex((AnalyticsLogger.getTfQuizIndex(context) + 1) % ModelTFQuiz.getTFQuizCount(), context);
                return;
            case 1:
                TodayFragment payloadCallback2 = this.owner;
                payloadCallback2.startActivity(this.intent);
                Context context2 = payloadCallback2.context;
                AnalyticsLogger.setTfQuizIndex((AnalyticsLogger.getTfQuizIndex(context2) + 1) % ModelTFQuiz.getTFQuizCount(), context2);
                return;
            default:
                TodayFragment payloadCallback3 = this.owner;
                payloadCallback3.startActivity(this.intent);
                Context context3 = payloadCallback3.context;
                AnalyticsLogger.setTfQuizIndex((AnalyticsLogger.getTfQuizIndex(context3) + 1) % ModelTFQuiz.getTFQuizCount(), context3);
                return;
        }
    }
}
