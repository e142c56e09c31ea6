/*
 * Checks the jigsaw reward screen under Robolectric. The tests seed the passed-level count in
 * preferences and award pieces through ModelQuiz, then build JigsawActivity and read its
 * solvedPieces, puzzle image, help toggle and confirm button. The first test follows one created
 * activity through its clicks. The second drives the controller through pause, stop, restart and
 * resume to show that the piece list is read again when the screen comes back. Pieces are compared
 * against the head of JigsawState.pieces, so awards must fill that list from its start.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.quiz.ModelQuiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import jigsaw.JigsawState;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class JigsawActivityTest {

    @Test
    public void showsTheWonPiecesAndLeadsToTheLevelInPlay() {
        // Two levels passed, each for the first time: two pieces.
        Prefs.put(RuntimeEnvironment.getApplication(), "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 2, 0);
        // Each call awards the piece for one level; with levels 1 and 2 the screen must hold
        // exactly the first two entries of JigsawState.pieces, in that order.
        ModelQuiz.getRewardJigsawPieces(1);
        ModelQuiz.getRewardJigsawPieces(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawActivity.class)
                .putExtra("Key_Enter_From", "Value_Enter_From_Today");
        JigsawActivity a = Robolectric.buildActivity(JigsawActivity.class, intent).setup().get();
        assertEquals(2, a.solvedPieces.size());
        assertEquals(JigsawState.pieces.subList(0, 2), a.solvedPieces);
        // The cast requires a BitmapDrawable holding a bitmap, so the test fails loudly if the
        // puzzle picture was never set.
        assertNotNull(((BitmapDrawable) a.puzzleImage.getDrawable()).getBitmap());

        View help = a.findViewById(R.id.quiz_instruction);
        // The top-right button toggles the instruction view: one click shows it, and a second
        // hides it with GONE rather than INVISIBLE.
        a.topRightButton.performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        a.topRightButton.performClick();
        assertEquals(View.GONE, help.getVisibility());

        a.confirmButton.performClick();
        Intent quiz = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // With two levels passed, the level in play is 3, the passed count plus one, and the
        // source is switched to the jigsaw value.
        assertEquals(3, quiz.getIntExtra("Key_Quiz_Level_ID", -1));
        assertEquals("Value_Enter_From_Jigsaw", quiz.getStringExtra("Key_Enter_From"));
    }

    @Test
    public void returningFromTheQuizShowsTheNewCountOfPieces() {
        Prefs.put(RuntimeEnvironment.getApplication(), "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 1, 0);
        ModelQuiz.getRewardJigsawPieces(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JigsawActivity.class);
        ActivityController<JigsawActivity> controller = Robolectric.buildActivity(JigsawActivity.class, intent).setup();
        controller.get().confirmButton.performClick();
        // The activity is stopped before level 2 is awarded. Restart and resume must then refresh
        // solvedPieces from one piece to two without building a new activity.
        controller.pause().stop();
        // the quiz opened from the jigsaw wins level 2 and its piece, then the user comes back
        ModelQuiz.getRewardJigsawPieces(2);
        controller.restart().resume();
        assertEquals(JigsawState.pieces.subList(0, 2), controller.get().solvedPieces);
    }
}
