package com.code.bibleproject.plan.entry;

// One reading of a plan day. chapterCategory 1 reads the whole chapter, 0 the verses
// startVerse to endVerse.
public class PlanItem {
    public int day;
    public int book;
    public int chapter;
    public int startVerse;
    public int endVerse;
    public int chapterCategory;

    public int getChapterCategory() {
        return chapterCategory;
    }
}
