package com.code.bibleproject.quiz;

import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;

/**
 * One answer option of the quiz. Its view shows the option letter and the answer, and is tagged
 * with this object so that the tap listener can find it.
 */
public class CtrQuizItemBtn {
    public final View view;
    public final TextView answerText;
    public String answer;
    // The right answer of the question shown.
    public boolean bingo;
    // Taken out by the eraser prop until the next question.
    public boolean erased;

    public CtrQuizItemBtn(View view, String label, View.OnClickListener listener) {
        this.view = view;
        ((TextView) view.findViewById(R.id.quiz_option_label)).setText(label);
        answerText = view.findViewById(R.id.quiz_option_text);
        view.setTag(this);
        view.setOnClickListener(listener);
    }

    public final void updateBtn(boolean bingo, String answer) {
        this.bingo = bingo;
        this.answer = answer;
        erased = false;
        answerText.setText(answer);
        view.setBackgroundResource(R.drawable.quiz_option_bg);
        view.setAlpha(1f);
    }

    // Marks the tapped option right or wrong.
    public final void changeBtnBg() {
        view.setBackgroundResource(bingo ? R.drawable.quiz_option_right : R.drawable.quiz_option_wrong);
    }

    public final void erasureBtn() {
        erased = true;
        view.setAlpha(0.3f);
    }

    public final void hideBtn() {
        view.setVisibility(View.GONE);
    }

    public final void showBtn() {
        view.setVisibility(View.VISIBLE);
    }

    public final void updateClickAction(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
