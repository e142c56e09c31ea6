/*
 * A story topic, identified by id, holding its chapter groups.
 */
package com.code.bibleproject.story.data;

import java.util.List;

public class StoryTopic {
    public int topicId;
    public List<StoryGroup> storyGroupList;
}
