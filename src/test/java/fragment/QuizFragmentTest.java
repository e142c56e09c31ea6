/*
 * Opens the main screen on tab 2 through MainScreenCase, which supplies main, click and name, and
 * checks the quiz tab. Its label shows level 1 of the total, today's daily reward is marked in
 * prefs, the start button opens QuizActivity tagged as entered from this fragment, and the jigsaw
 * button opens JigsawActivity.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.MainScreenCase;
import com.code.bibleproject.quiz.ModelQuiz;

import config.ConfigProvider;
import prefs.Prefs;

import org.junit.Test;

public class QuizFragmentTest extends MainScreenCase {

    @Test
    public void quizTabStartsQuizAndJigsaw() {
        // The cast relies on the quiz tab being at index 2 of the activity's fragment list.
        QuizFragment quiz = (QuizFragment) main(2).get().fragments.get(2);
        assertEquals(app.getString(R.string.quiz_tab_level, 1, ModelQuiz.getQuizLevelTotalCount()), quiz.levelText.getText().toString());
        // the tab's daily reward is marked as given for today
        assertTrue(Prefs.get(app, "FILE_NAME_DAILY_REWARD", ConfigProvider.todayString(), false));
        Intent start = click(quiz.getView().findViewById(R.id.quiz_tab_start));
        assertEquals("QuizActivity", name(start));
        assertEquals("Value_Enter_From_Quiz_Fragment", start.getStringExtra("Key_Enter_From"));
        assertEquals("JigsawActivity", name(click(quiz.getView().findViewById(R.id.quiz_tab_jigsaw))));
    }
}
