package com.code.bibleproject.app.callback;

import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.JigsawActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.ModelQuiz;

// The jigsaw screen's buttons: kind 0 shows or hides how pieces are won, kind 1 goes to the quiz
// level in play to win more.
public final class JigsawClickListener implements View.OnClickListener {
    public final JigsawActivity activity;
    public final int kind;

    public JigsawClickListener(JigsawActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            View instruction = activity.findViewById(R.id.quiz_instruction);
            instruction.setVisibility(instruction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            QuizActivity.launch(activity, ModelQuiz.getCurQuizLevel().level_id, "Value_Enter_From_Jigsaw");
        }
    }
}
