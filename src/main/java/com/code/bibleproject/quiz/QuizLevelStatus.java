package com.code.bibleproject.quiz;

// Finished levels were passed before, Working is the level to pass next, Locked lie beyond it.
public enum QuizLevelStatus {
    Locked,
    Working,
    Finished
}
