package com.code.bibleproject.quiz.TFQuiz;

// A true/false question; rightAnswer is 0 for true and 1 for false.
public class TFQuiz {
    public int id;
    public String title;
    public int rightAnswer;
}
