package progress;

import android.content.Context;

import prefs.Prefs;

// Reads the story progress that ModelStory records in File_Name_Story.
public final class RewardCountChecker {
    public static boolean isStoryFinished(Context context, int topicId, int groupId, int chapterId) {
        return Prefs.get(context, "File_Name_Story",
                "Key_Record_Story_Completion_Status_" + topicId + "_" + groupId + "_" + chapterId, Boolean.FALSE);
    }

    // topic_group_chapter_0, or topic_0_0_0 before any chapter was read.
    public static String getLastReadRecord(Context context, int topicId) {
        return Prefs.get(context, "File_Name_Story", "Key_Last_Record_Story_" + topicId, topicId + "_0_0_0");
    }
}
