/*
 * Immutable value holding a topic id, a group id, a group name and a url. All four are fixed by
 * the constructor and exposed only through getters, so a card's data cannot change after it is
 * built.
 */
package com.code.bibleproject.bible.pojo;

// A story card or row of the classification story browser.
public class ClassificationPojo {
    private final int topicId;
    private final int groupId;
    private final String groupName;
    private final String url;

    public ClassificationPojo(int topicId, int groupId, String groupName, String url) {
        this.topicId = topicId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.url = url;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUrl() {
        return url;
    }
}
