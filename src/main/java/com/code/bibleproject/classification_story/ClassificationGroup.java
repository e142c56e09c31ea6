package com.code.bibleproject.classification_story;

import com.code.bibleproject.bible.pojo.ClassificationVersePojo;

import java.util.List;

// One story of a character (topic): its name, cover and the verses it is told in.
public class ClassificationGroup {
    public String groupName;
    public String imgUrl;
    public int imgVersion;
    public List<ClassificationVersePojo> verseList;
}
