/*
 * A quiz level's questions; ModelQuiz.getQuizLevel fills its id, count and status.
 */
package com.code.bibleproject.quiz;

import java.util.List;

public class QuizLevel {
    public int level_id;
    public int question_count;
    public List<ConfQuizItem> quizList;
    public transient QuizLevelStatus quizLevelStatus;
}
