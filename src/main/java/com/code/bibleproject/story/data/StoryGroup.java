/*
 * A named group of story chapters within a topic.
 */
package com.code.bibleproject.story.data;

import java.util.List;

public class StoryGroup {
    public int groupId;
    public String groupName;
    public List<StoryChapter> storyChapterList;
}
