/*
 * A story chapter: its name, a versioned picture and its verses.
 */
package com.code.bibleproject.story.data;

import java.util.List;

public class StoryChapter {
    public int chapterId;
    public String chapterName;
    public String imgUrl;
    public int imgVersion;
    public List<StoryVerse> storyVerseList;
}
