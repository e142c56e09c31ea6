package quizui;

import android.view.View;

import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.CtrQuizItemBtn;

// A tap on an answer option (the option's view carries its CtrQuizItemBtn as tag): mode 0 answers
// the true/false question, mode 1 the level's question.
public final class QuizTapListener implements View.OnClickListener {
    public final QuizActivity activity;
    public final int mode;

    public QuizTapListener(QuizActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        CtrQuizItemBtn button = (CtrQuizItemBtn) view.getTag();
        if (mode == 0) {
            activity.onTfAnswerSelected(button);
        } else {
            activity.onAnswerSelected(button);
        }
    }
}
