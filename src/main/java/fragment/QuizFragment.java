/*
 * Shows the current quiz level out of the level total, and its buttons open the quiz or the
 * jigsaw. The level text is refreshed on each resume and whenever the tab container calls update.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.JigsawActivity;
import com.code.bibleproject.quiz.ModelQuiz;

import app.callback.QuizClickHandler;
import app.fragment.TabPage;

// The quiz tab: the level reached, a start button for the quiz and the way to the jigsaw.
public class QuizFragment extends Fragment implements TabPage {
    public TextView levelText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        levelText = view.findViewById(R.id.quiz_tab_level);
        view.findViewById(R.id.quiz_tab_start).setOnClickListener(new QuizClickHandler(this, 13));
        // The extra tells JigsawActivity the quiz tab opened it.
        view.findViewById(R.id.quiz_tab_jigsaw).setOnClickListener(v -> startActivity(new Intent(getContext(),
                JigsawActivity.class).putExtra("Key_Enter_From", "Value_Enter_From_Quiz_Fragment")));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the level when the user comes back, for example after playing the quiz.
        update();
    }

    @Override
    public final void update() {
        // update can be called before onViewCreated has found the view, and then it does nothing.
        if (levelText != null) {
            // Fills the string's two arguments with the current level's id and the total count of
            // levels.
            levelText.setText(getString(R.string.quiz_tab_level, ModelQuiz.getCurQuizLevel().level_id,
                    ModelQuiz.getQuizLevelTotalCount()));
        }
    }
}
