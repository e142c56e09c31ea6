/*
 * One CountDownTimer class with a one-second interval serves three timers, chosen by mode. Mode 0
 * drives the question timer on a QuizActivity and, on finish, swaps to the hint result panel. Mode
 * 1 drives the level countdown and treats running out as a wrong answer. Any other mode shows an
 * hh:mm:ss clock on a PageAnimator and swaps it for a claim button at the end.
 */
package app.callback;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.QuizActivity;

import java.util.Locale;

import pages.PageAnimator;
import audio.SoundPlayer;

public final class QuizCountDownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    public QuizCountDownTimer(Object obj, long millis, int i) {
        // The interval is fixed at 1000 ms; only the total length comes from the caller.
        super(millis, 1000L);
        this.mode = i;
        this.target = obj;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                int i = QuizActivity.rotationCount;
                QuizActivity quizActivity = (QuizActivity) obj;
                quizActivity.questionPanel.setVisibility(View.GONE);
                quizActivity.showHintResultPanel();
                return;
            case 1:
                QuizActivity quizActivity2 = (QuizActivity) obj;
                // Running out of time adds one to consecutiveWrongCount before the next question
                // intro is shown.
                quizActivity2.consecutiveWrongCount++;
                QuizActivity.showQuestionIntro(quizActivity2);
                return;
            default:
                PageAnimator pageAnimator = (PageAnimator) obj;
                View[] viewArr = pageAnimator.pageViews;
                // Finishing reverses what onTick does: slot 1 becomes the claim button and is
                // shown, and slot 6, the clock, is hidden.
                viewArr[1].setBackgroundResource(R.drawable.timer_claim_bg);
                TextView[] textViewArr = pageAnimator.pageLabels;
                textViewArr[1].setText(R.string.timer_claim);
                viewArr[6].setVisibility(View.GONE);
                viewArr[1].setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Integer division truncates, so 5400 ms left gives 5.
                long seconds = millisUntilFinished / 1000;
                QuizActivity quizActivity = (QuizActivity) obj;
                quizActivity.pauseStartTime = seconds;
                // The label is touched only when the whole-second value changes, so extra ticks
                // within the same second cause no redraw or sound.
                if (quizActivity.totalPlayTime != seconds) {
                    quizActivity.totalPlayTime = seconds;
                    if (quizActivity.questionTimerLabel != null) {
                        quizActivity.questionTimerLabel.setText(String.valueOf(quizActivity.totalPlayTime));
                        long remaining = quizActivity.pauseStartTime;
                        // Remaining values 1 to 5 play the tick sound, 0 plays the time-up sound,
                        // and 6 or more are silent. For example, 4300 ms gives 4 and a tick.
                        if (remaining <= 0 || remaining >= 6) {
                            if (remaining == 0) {
                                SoundPlayer.play(R.raw.quiz_time_up);
                                return;
                            }
                            return;
                        }
                        SoundPlayer.play(R.raw.quiz_tick);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                QuizActivity quizActivity2 = (QuizActivity) obj;
                // Keeps the raw milliseconds as well as the whole seconds.
                quizActivity2.countdownDuration = millisUntilFinished;
                long secondsLeft = millisUntilFinished / 1000;
                quizActivity2.lastStartTime = secondsLeft;
                if (quizActivity2.lastEndTime != secondsLeft) {
                    quizActivity2.lastEndTime = secondsLeft;
                    if (quizActivity2.levelCountLabel != null) {
                        quizActivity2.levelCountLabel.setText(String.valueOf(quizActivity2.lastStartTime));
                        long remainingSeconds = quizActivity2.lastStartTime;
                        // Same sound rule as mode 0: 1 to 5 seconds tick, 0 plays time-up, others
                        // are silent.
                        if (remainingSeconds < 6 && remainingSeconds > 0) {
                            SoundPlayer.play(R.raw.quiz_tick);
                            return;
                        } else {
                            if (remainingSeconds == 0) {
                                SoundPlayer.play(R.raw.quiz_time_up);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Splits the remaining time into hours, minutes and seconds. For example,
                // 3,725,000 ms gives 1 h; the 125,000 left give 2 min; the final 5,000 give 5 s,
                // shown as 01:02:05.
                long hours = millisUntilFinished / 3600000;
                long minutes = (millisUntilFinished - (3600000 * hours)) / 60000;
                long secs = ((millisUntilFinished - (3600000 * hours)) - (60000 * minutes)) / 1000;
                PageAnimator pageAnimator = (PageAnimator) obj;
                pageAnimator.pageLabels[6].setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(secs)));
                View[] viewArr = pageAnimator.pageViews;
                viewArr[6].setBackgroundResource(R.drawable.timer_clock_bg);
                // Each tick shows slot 6, the clock, and hides slot 1, undoing what onFinish sets.
                pageAnimator.pageViews[6].setVisibility(View.VISIBLE);
                pageAnimator.pageViews[1].setVisibility(View.GONE);
                return;
        }
    }

    /**
     * A fixed mode 0 question timer of 8.5 s. Because the seconds are truncated, the first tick
     * shows 8.
     */
    public QuizCountDownTimer(QuizActivity quizActivity) {
        super(8500L, 1000L);
        this.mode = 0;
        this.target = quizActivity;
    }
}
