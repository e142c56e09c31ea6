package com.code.bibleproject.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.code.bibleproject.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jigsaw.JigsawState;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ModelQuizTest {

    @Test
    public void aLevelPassedFirstWinsOnePieceAndAFullPictureMovesOn() {
        Context context = RuntimeEnvironment.getApplication();
        ModelQuiz.checkPassLevel(context, ModelQuiz.getQuizLevel(2));
        ModelQuiz.checkPassLevel(context, ModelQuiz.getQuizLevel(1));
        assertEquals(QuizLevelStatus.Finished, ModelQuiz.getQuizLevel(1).quizLevelStatus);
        assertEquals(3, ModelQuiz.getCurQuizLevel().level_id);

        assertEquals(JigsawState.pieces.get(0), ModelQuiz.getRewardJigsawPieces(1).get(0));
        assertTrue(ModelQuiz.getRewardJigsawPieces(1).isEmpty());
        assertEquals(JigsawState.pieces.get(1), ModelQuiz.getRewardJigsawPieces(3).get(0));
        assertTrue(ModelQuiz.getRewardJigsawPieces(2).isEmpty());
        assertEquals("1_2", Prefs.get(context, "FILE_NAME_CUR_PROGRESS", "KEY_NAME_CUR_PROGRESS", ""));

        // With every piece of the last picture won, the next reward starts the first picture again.
        JigsawState.progress.bgId = 2;
        JigsawState.progress.unlockedCount = JigsawState.pieces.size();
        assertEquals(JigsawState.pieces.get(0), ModelQuiz.getRewardJigsawPieces(4).get(0));
        assertEquals(1, JigsawState.progress.bgId);
        assertEquals(1, JigsawState.progress.unlockedCount);
    }
}
