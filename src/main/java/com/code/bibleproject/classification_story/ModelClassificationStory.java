/*
 * Loads the story config at start and answers every lookup by walking its topic and group lists by
 * position. Progress lives in Prefs under the stored context: one flag per finished story and one
 * "topic_group" string for the last one opened. init must run before any other method, since each
 * reads storyData or context. Listing and search share findStories, whose ClassificationPojo items
 * carry the same topic and group positions the lookups take.
 */
package com.code.bibleproject.classification_story;

import android.content.Context;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.ModelBible;
import com.code.bibleproject.bible.pojo.ClassificationChatacterPojo;
import com.code.bibleproject.bible.pojo.ClassificationPojo;
import com.code.bibleproject.bible.pojo.ClassificationVersePojo;
import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.LangConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prefs.Prefs;

/**
 * Bible stories by character: a topic is a character, its groups are the stories told of them.
 * Topic and group ids are positions in the config. Read and finished stories are kept in Prefs.
 */
public class ModelClassificationStory {
    public static final String FILE_NAME = "classification_story.json";
    private static final String PREFS = "File_Name_Classification_Story";
    /**
     * Set by init; every Prefs access and the "all" label depend on it.
     */
    private static Context context;
    public static ConfClassificationStory storyData;

    public static class ClassificationTopic {
        public String topicName;
        public List<ClassificationGroup> groupList;
    }

    public static class ConfClassificationStory extends ConfData {
        public List<ClassificationTopic> topicList;

        @Override
        public boolean isValid() {
            return topicList != null && !topicList.isEmpty();
        }
    }

    public static void init(Context context) {
        ModelClassificationStory.context = context;
        storyData = ContentFiles.load(context, ContentFiles.asset("classification_story/classification_story"),
                FILE_NAME, ConfClassificationStory.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(storyData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfClassificationStory.class);
        }
    }

    // Null for ids outside the config.
    public static ClassificationGroup getClassificationStoryGroup(int topicId, int groupId) {
        // With three topics only 0 to 2 pass; -1, the "all" tab id, also returns null here.
        if (topicId < 0 || topicId >= storyData.topicList.size()) {
            return null;
        }
        List<ClassificationGroup> groups = storyData.topicList.get(topicId).groupList;
        return groupId >= 0 && groupId < groups.size() ? groups.get(groupId) : null;
    }

    public static ClassificationGroup getReadStory(int topicId, int groupId) {
        return getClassificationStoryGroup(topicId, groupId);
    }

    public static String getClassificationStoryGroupName(int topicId, int groupId) {
        ClassificationGroup group = getClassificationStoryGroup(topicId, groupId);
        return group == null ? "" : group.groupName;
    }

    // The story's verses with their book names and texts.
    public static List<ClassificationVersePojo> getVerseContentList(int topicId, int groupId) {
        List<ClassificationVersePojo> list = new ArrayList<>();
        ClassificationGroup group = getClassificationStoryGroup(topicId, groupId);
        if (group != null) {
            // bookName and verseStr are filled in on the config's own verse objects, so the
            // returned list shares them with storyData.
            for (ClassificationVersePojo verse : group.verseList) {
                verse.bookName = ModelBible.getBookName(verse.book);
                verse.verseStr = ModelBible.getVerseValue(verse.book, verse.chapter, verse.verse);
                list.add(verse);
            }
        }
        return list;
    }

    // The text of the story's first verse; "" without a story.
    public static String getFirstVerseText(ClassificationGroup group) {
        if (group == null || group.verseList.isEmpty()) {
            return "";
        }
        ClassificationVersePojo verse = group.verseList.get(0);
        return ModelBible.getVerseValue(verse.book, verse.chapter, verse.verse);
    }

    public static void recordStoryFinished(int topicId, int groupId) {
        // One flag per story under "k_c_s_f_<topic>_<group>", e.g. "k_c_s_f_1_4".
        Prefs.put(context, PREFS, "k_c_s_f_" + topicId + "_" + groupId, true, false);
    }

    // {finished, total} over all stories.
    public static int[] getCompleteStoryAndTotalStoryCount() {
        int finished = 0;
        int total = 0;
        // Walks the positions of the current config, so flags for ids it no longer has are not
        // counted; e.g. topics of 2 and 3 groups with one flag set give {1, 5}.
        for (int t = 0; t < storyData.topicList.size(); t++) {
            for (int g = 0; g < storyData.topicList.get(t).groupList.size(); g++) {
                if (Prefs.get(context, PREFS, "k_c_s_f_" + t + "_" + g, false)) {
                    finished++;
                }
                total++;
            }
        }
        return new int[]{finished, total};
    }

    public static void saveLastReadStory(int topicId, int groupId) {
        // Saved as "topic_group", e.g. "2_5", which getLastReadStoryMsg splits on "_".
        Prefs.put(context, PREFS, "k_c_s_l_r", topicId + "_" + groupId, "0_0");
    }

    // {topicId, groupId} of the story opened last; the first story before any was opened.
    public static int[] getLastReadStoryMsg() {
        // E.g. "2_5" gives {2, 5}; when those ids are gone from the config, getLastReadStory
        // returns null.
        String[] ids = Prefs.get(context, PREFS, "k_c_s_l_r", "0_0").split("_");
        return new int[]{Integer.parseInt(ids[0]), Integer.parseInt(ids[1])};
    }

    public static ClassificationGroup getLastReadStory() {
        int[] ids = getLastReadStoryMsg();
        return getClassificationStoryGroup(ids[0], ids[1]);
    }

    // Stories follow one another within their topic.
    public static boolean hasNextStory(int topicId, int groupId) {
        // Only the same topic is checked: a topic's last group has no next story even when another
        // topic follows.
        return getClassificationStoryGroup(topicId, groupId + 1) != null;
    }

    public static int[] getNextStoryMsg(int topicId, int groupId) {
        // No bounds check here; hasNextStory tells whether this pair exists.
        return new int[]{topicId, groupId + 1};
    }

    // The character tabs: "all" first, then one per topic.
    public static List<ClassificationChatacterPojo> getShowStoryTopicList() {
        List<ClassificationChatacterPojo> list = new ArrayList<>();
        // Id -1 is the value findStories reads as every topic.
        list.add(new ClassificationChatacterPojo(-1, context.getString(R.string.classification_all)));
        for (int t = 0; t < storyData.topicList.size(); t++) {
            list.add(new ClassificationChatacterPojo(t, storyData.topicList.get(t).topicName));
        }
        return list;
    }

    public static List<ClassificationPojo> getShowStoryGroupList() {
        return getShowStoryChapterListByCharacter(-1);
    }

    // The stories of one topic, or of every topic for -1.
    public static List<ClassificationPojo> getShowStoryChapterListByCharacter(int topicId) {
        return findStories(topicId, null);
    }

    // Stories whose name or character contains the query, ignoring case.
    public static List<ClassificationPojo> searchShowStoryData(String query) {
        // Lowercased once here, since findStories compares it with lowercased names.
        return findStories(-1, query.toLowerCase(Locale.ROOT));
    }

    private static List<ClassificationPojo> findStories(int topicId, String query) {
        List<ClassificationPojo> list = new ArrayList<>();
        for (int t = 0; t < storyData.topicList.size(); t++) {
            ClassificationTopic topic = storyData.topicList.get(t);
            // -1 keeps every topic; any other id keeps only that position.
            if (topicId != -1 && topicId != t) {
                continue;
            }
            for (int g = 0; g < topic.groupList.size(); g++) {
                ClassificationGroup group = topic.groupList.get(g);
                // A match on the topic name adds each story of that topic, so a character's name
                // lists all their stories.
                if (query == null || group.groupName.toLowerCase(Locale.ROOT).contains(query)
                        || topic.topicName.toLowerCase(Locale.ROOT).contains(query)) {
                    // t and g are positions, the same ids getClassificationStoryGroup takes.
                    list.add(new ClassificationPojo(t, g, group.groupName, group.imgUrl));
                }
            }
        }
        return list;
    }
}
