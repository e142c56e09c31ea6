package com.code.bibleproject.story.data;

// A passage of a story chapter: its reference (such as "Genesis 1:1-3") and its text.
public class StoryVerse {
    public String verseTitle;
    public String verseContent;
}
