package com.code.bibleproject.quiz;

import java.util.List;

// One question: the title, four answers and the right one among them.
public class ConfQuizItem {
    public int quizId;
    public String quizTitle;
    public List<String> quizAnswer;
    public String rightAnswer;
}
