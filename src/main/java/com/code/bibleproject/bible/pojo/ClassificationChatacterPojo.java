package com.code.bibleproject.bible.pojo;

// A character tab of the classification story browser; topicId -1 is the "all" tab.
public class ClassificationChatacterPojo {
    private final int topicId;
    private final String topicName;
    private boolean select;

    public ClassificationChatacterPojo(int topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
