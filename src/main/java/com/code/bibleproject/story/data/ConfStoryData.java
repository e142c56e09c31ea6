package com.code.bibleproject.story.data;

import java.util.List;

// The story config: topics, each of groups of chapters.
public class ConfStoryData {
    public int vc;
    public int configVersion;
    public String lang;
    public List<StoryTopic> storyTopicList;
}
