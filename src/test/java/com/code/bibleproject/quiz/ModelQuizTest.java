/*
 * Passes quiz levels out of order and checks three things: the current level, one jigsaw piece per
 * level, and the wrap from a completed last picture back to the first. Progress is held in
 * ModelQuiz and the static JigsawState.
 */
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

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ModelQuizTest {

    @Test
    public void aReplayedLevelMovesNothingBackAndAFullPictureMovesOn() {
        Context context = RuntimeEnvironment.getApplication();
        // Passing level 2 and then replaying level 1 leaves the current level at 3; the replay
        // does not move it back.
        ModelQuiz.checkPassLevel(context, ModelQuiz.getQuizLevel(2));
        ModelQuiz.checkPassLevel(context, ModelQuiz.getQuizLevel(1));
        assertEquals(3, ModelQuiz.getCurQuizLevel().level_id);
        // A level pays one piece, the first time it is won.
        ModelQuiz.getRewardJigsawPieces(2);
        assertTrue(ModelQuiz.getRewardJigsawPieces(2).isEmpty());
        assertTrue(ModelQuiz.getRewardJigsawPieces(1).isEmpty());

        // With every piece of the last picture won, the next reward starts the first picture again.
        JigsawState.progress.bgId = 2;
        JigsawState.progress.unlockedCount = JigsawState.pieces.size();
        assertEquals(JigsawState.pieces.get(0), ModelQuiz.getRewardJigsawPieces(3).get(0));
        assertEquals(1, JigsawState.progress.bgId);
        assertEquals(1, JigsawState.progress.unlockedCount);
    }
}
