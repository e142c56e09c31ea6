package com.code.bibleproject.quiz;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.quiz.jigsaw.ModelJigsawBg;
import com.code.bibleproject.remote.LangConfig;

import java.util.ArrayList;
import java.util.List;

import puzzle.ProgressPair;
import jigsaw.JigsawState;
import prefs.Prefs;
import puzzle.JigsawProgress;

/**
 * The quiz levels, numbered from 1, and the player's progress through them: the highest level
 * passed is kept in Prefs.
 */
public class ModelQuiz {
    public static final String FILE_NAME = "quiz.json";
    private static Context context;
    public static ConfQuiz quizData;

    public static class ConfQuiz extends ConfData {
        public List<QuizLevel> levelList;

        @Override
        public boolean isValid() {
            return levelList != null && !levelList.isEmpty();
        }
    }

    public static void init(Context context) {
        ModelQuiz.context = context;
        quizData = ContentFiles.load(context, ContentFiles.asset("quiz/quiz"), FILE_NAME, ConfQuiz.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(quizData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfQuiz.class);
        }
    }

    private static int getPassedLevel() {
        return Prefs.get(context, "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", 0);
    }

    public static int getQuizLevelTotalCount() {
        return quizData.levelList.size();
    }

    // Null for a level outside 1..total.
    public static QuizLevel getQuizLevel(int levelId) {
        if (levelId < 1 || levelId > quizData.levelList.size()) {
            return null;
        }
        QuizLevel level = quizData.levelList.get(levelId - 1);
        level.level_id = levelId;
        level.question_count = level.quizList.size();
        int passed = getPassedLevel();
        level.quizLevelStatus = levelId <= passed ? QuizLevelStatus.Finished
                : levelId == passed + 1 ? QuizLevelStatus.Working : QuizLevelStatus.Locked;
        return level;
    }

    // The first level not passed yet, or the last level once all are passed.
    public static QuizLevel getCurQuizLevel() {
        return getQuizLevel(Math.min(getPassedLevel() + 1, getQuizLevelTotalCount()));
    }

    // Null past the level's last question.
    public static ConfQuizItem getConfQuizItem(int levelId, int index) {
        QuizLevel level = getQuizLevel(levelId);
        if (level == null || index < 0 || index >= level.quizList.size()) {
            return null;
        }
        return level.quizList.get(index);
    }

    public static void checkPassLevel(Context context, QuizLevel level) {
        if (level.level_id > getPassedLevel()) {
            Prefs.put(context, "FILE_NAME_QUIZ", "KEY_NAME_PASSED_LEVEL", level.level_id, 0);
        }
        level.quizLevelStatus = QuizLevelStatus.Finished;
    }

    /**
     * Levels come in boxes of five. Gives 0..100 for how far levelId is into its box; the level
     * that closes a box gives 100 when full is set and 0 otherwise (the start of the next box).
     */
    public static int getBoxProgress(int levelId, boolean full) {
        int step = levelId % 5;
        if (step == 0) {
            return full && levelId > 0 ? 100 : 0;
        }
        return step * 20;
    }

    /**
     * The first pass of a level unlocks the next jigsaw piece; once all twenty pieces of a picture
     * are unlocked, the next reward starts the following picture. Returns the pieces unlocked now.
     */
    public static ArrayList<ProgressPair> getRewardJigsawPieces(int levelId) {
        ArrayList<ProgressPair> pieces = new ArrayList<>();
        if (levelId <= Prefs.get(context, "FILE_NAME_QUIZ", "KEY_NAME_REWARDED_LEVEL", 0)) {
            return pieces;
        }
        Prefs.put(context, "FILE_NAME_QUIZ", "KEY_NAME_REWARDED_LEVEL", levelId, 0);
        JigsawProgress progress = JigsawState.progress;
        if (progress.unlockedCount >= JigsawState.pieces.size()) {
            progress.bgId = progress.bgId % ModelJigsawBg.getJigsawBgCount() + 1;
            progress.unlockedCount = 0;
        }
        pieces.add(JigsawState.pieces.get(progress.unlockedCount));
        progress.unlockedCount++;
        JigsawState.save(context);
        return pieces;
    }
}
