/*
 * Loads story content into static state and answers lookups and progress queries against it. init
 * reads the bundled asset copy (which must be valid) and possibly a newer downloaded copy, copies
 * its versions into ConfigHolder.state and indexes the topics by topicId in storyTopicMap.
 * tryParseConfig compares a remote LangConfig with the loaded versions and starts a fetch.
 * onStoryDataReceived checks a payload against its config and stores it under the name read back
 * as the secondary copy, so it only takes effect when init runs again. init must run before any
 * other method, since they all read storyData or storyTopicMap.
 */
package com.code.bibleproject.story;

import configstate.ConfigHolder;
import configstate.ConfigState;

import analytics.AnalyticsLogger;

import versestore.VerseIndexStore;

import android.content.Context;
import android.text.TextUtils;

import callbacks.StoryDataCallback;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.remote.LangConfig;
import com.code.bibleproject.story.data.ConfStoryData;
import com.code.bibleproject.story.data.StoryChapter;
import com.code.bibleproject.story.data.StoryGroup;
import com.code.bibleproject.story.data.StoryTopic;

import files.FileStore;

import keys.KeyBuilder;

import prefs.Prefs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import textutil.PayloadCallback;

import logging.AppLog;

import progress.RewardCountChecker;

public class ModelStory {
   /**
    * Set by init; getCompleteStoryAndTotalStoryCount and tryParseStoryData use it, while the other
    * methods pass MainApplication.instance.
    */
   private static Context context;
   public static ConfStoryData storyData;
   /**
    * Written as a side effect of isConfStoryDataValid, and left unchanged when a check passes.
    */
   public static StoryErrorCode storyErrorCode;
   /**
    * Callers' topic numbers are range-checked against the size of storyTopicList, then resolved
    * through this map by topicId.
    */
   public static Map<Integer, StoryTopic> storyTopicMap;

   /**
    * Replaces the whole map, so a later topic with a duplicate topicId overwrites the earlier one.
    * It relies on storyData and its topic list being non-null, which the validation in init
    * ensures.
    */
   private static void fillDataToMap() {
      storyTopicMap = new HashMap<Integer, StoryTopic>();
      Iterator topicIterator = storyData.storyTopicList.iterator();

      while (topicIterator.hasNext()) {
         StoryTopic storyTopic = (StoryTopic) topicIterator.next();
         storyTopicMap.put(storyTopic.topicId, storyTopic);
      }
   }

   private static void handleStoryData(LangConfig config, String data) {
      tryParseStoryData(data, config);
   }

   /**
    * The order matters: storyData has to be loaded before its versions are copied and the map is
    * built. If the bundled copy is missing or invalid, a RuntimeException escapes from here.
    */
   public static void init(Context context) {
      ModelStory.context = context;
      ModelStory.storyData = readLatestValidConfStoryData(context);
      ConfigHolder.state.storedVc = ModelStory.storyData.vc;
      ConfigHolder.state.storedConfigVersion = ModelStory.storyData.configVersion;
      fillDataToMap();
   }

   /**
    * Returns false for a null config (InvalidFormat) or for a null or empty topic list
    * (ZeroLength), and records that reason in storyErrorCode.
    */
   private static boolean isConfStoryDataValid(ConfStoryData config) {
      boolean valid = true;
      if (config == null) {
         storyErrorCode = StoryErrorCode.InvalidFormat;
         valid = false;
      } else {
         if (config.storyTopicList == null || config.storyTopicList.size() == 0) {
            storyErrorCode = StoryErrorCode.ZeroLength;
            valid = false;
         }
      }
      return valid;
   }

   // The bundled asset data must be valid; a downloaded copy is used only when it has
   // the same vc and a newer configVersion, otherwise it is deleted.
   private static ConfStoryData readLatestValidConfStoryData(Context context) {
      // true gives the asset path with the "story/" prefix for the bundled copy; false gives the
      // bare name used for the downloaded copy.
      String fileName = StoryConstant.getLocalFileName_StoryData(true);
      String secondaryFileName = StoryConstant.getLocalFileName_StoryData(false);
      String configFile = FileStore.read(context, fileName);
      boolean configFileEmpty = TextUtils.isEmpty(configFile);
      ConfStoryData storyData = null;
      if (!configFileEmpty) {
         storyData = (ConfStoryData) AnalyticsLogger.fromJson(new String(VerseIndexStore.decode(configFile),
                 StandardCharsets.UTF_8), ConfStoryData.class);
         if (!isConfStoryDataValid(storyData)) {
            storyData = null;
         }
      }
      // If the bundled file was empty, validation never ran, so storyErrorCode in the message may
      // be null or left over from an earlier check.
      if (storyData == null) {
         throw new RuntimeException("ModelStory readLatestValidConfStoryData: " + storyErrorCode);
      }
      String configFile2 = FileStore.readBackup(context, secondaryFileName);
      ConfStoryData storyDataTemp2 = null;
      if (!TextUtils.isEmpty(configFile2)) {
         storyDataTemp2 = (ConfStoryData) AnalyticsLogger.fromJson(new String(VerseIndexStore
                 .decode(configFile2), StandardCharsets.UTF_8), ConfStoryData.class);
         if (!isConfStoryDataValid(storyDataTemp2)) {
            FileStore.delete(context, secondaryFileName);
            storyDataTemp2 = null;
         }
      }
      // Example: if the bundled vc is 5 and the downloaded vc is 6, the mismatch is reported and
      // the file is deleted; a downloaded vc of 4 is deleted without a report. In both cases the
      // bundled data is returned.
      if (storyDataTemp2 == null || storyDataTemp2.vc != storyData.vc) {
         if (storyDataTemp2 != null && storyDataTemp2.vc > storyData.vc) {
            AppLog.report(context, "ModelStory read impossible File Config vc = " + storyDataTemp2.vc);
         }
         if (storyDataTemp2 != null) {
            FileStore.delete(context, secondaryFileName);
         }
         return storyData;
      }
      // With equal vc, a downloaded configVersion of 3 against a bundled 3 is deleted, while 4
      // replaces the bundled data.
      if (storyDataTemp2.configVersion <= storyData.configVersion) {
         FileStore.delete(context, secondaryFileName);
         return storyData;
      }
      return storyDataTemp2;
   }

   /**
    * The raw string, still encoded, is what gets written, matching how
    * readLatestValidConfStoryData decodes files on read. The in-memory storyData is not changed
    * here.
    */
   private static void tryParseStoryData(String string, LangConfig config) {
      byte configFileDecrypted[] = VerseIndexStore.decode(string);
      {
         ConfStoryData storyData = (ConfStoryData) AnalyticsLogger.fromJson(new String(configFileDecrypted,
                 StandardCharsets.UTF_8), ConfStoryData.class);
         // The call serves only to set storyErrorCode to InvalidFormat.
         if (storyData == null) {
            isConfStoryDataValid(storyData);
            return;
         }
         // Parsed versions are recorded before the other checks, so they reflect rejected payloads too.
         ConfigHolder.state.parsedVc = storyData.vc;
         ConfigHolder.state.parsedConfigVersion = storyData.configVersion;
         // The payload must match the requested config exactly in vc, configVersion and lang;
         // otherwise it is dropped without writing.
         if (storyData.vc != config.vc || storyData.configVersion != config.configVersion
                 || !storyData.lang.equals(config.lang)) {
            return;
         }
         if (!isConfStoryDataValid(storyData)) {
            return;
         }
         // Reached only after both the config match and the content check pass.
         FileStore.write(context, StoryConstant.getLocalFileName_StoryData(false), string);
      }
   }

   /**
    * The remote versions are recorded in ConfigState even when no fetch follows. A fetch needs
    * equal vc, a strictly greater remote configVersion, a lang equal to
    * lang.LangConfig.countryCode and a non-empty url. Example: loaded vc 5 and config 3, remote vc
    * 5 and config 4 fetches; remote vc 6 does nothing.
    */
   public static void tryParseConfig(LangConfig config) {
      if (config == null)
         return;
      ConfigState state = ConfigHolder.state;
      state.remoteVc = config.vc;
      state.remoteConfigVersion = config.configVersion;
      if (state.remoteVc == storyData.vc) {
         if (state.remoteConfigVersion <= storyData.configVersion) {
            return;
         }
         if (!config.lang.equals(lang.LangConfig.countryCode)) {
            return;
         }
         if (TextUtils.isEmpty(config.url)) {
            return;
         }
         AnalyticsLogger.fetch(config.url, new StoryDataCallback(config, 3));
      }
   }

   /**
    * An out-of-range topic gives false. groupId and chapterId are passed to RewardCountChecker
    * unchecked.
    */
   public static boolean checkStoryChapterFinished(int topicId, int groupId, int chapterId) {
      if (topicId < 0 || topicId >= ModelStory.storyData.storyTopicList.size())
         return false;
      return RewardCountChecker.isStoryFinished(MainApplication.instance, topicId, groupId, chapterId);
   }

   /**
    * An out-of-range or unmapped topic gives true, and a group with no chapters also counts as
    * finished. groupId must be a valid list index, because List.get throws otherwise.
    */
   public static boolean checkStoryGroupFinished(int topicId, int groupId) {
      if (topicId < 0 || topicId >= storyData.storyTopicList.size())
         return true;
      StoryTopic storyTopic = ModelStory.storyTopicMap.get(topicId);
      if (storyTopic != null) {
         StoryGroup getGroup = storyTopic.storyGroupList.get(groupId);
         if (getGroup != null) {
            Iterator chapterIterator = getGroup.storyChapterList.iterator();
            while (chapterIterator.hasNext()) {
               boolean z = checkStoryChapterFinished(topicId, groupId, ((StoryChapter) chapterIterator.next()).chapterId);
               if (!z) {
                  return false;
               }
            }
            return true;
         }
      }
      return true;
   }

   /**
    * With one group, each chapter is counted; with several groups, each group counts as finished
    * only when every one of its chapters is. Example: groups of 3 and 2 chapters, the first fully
    * read and the second half read, gives {1, 2}. An unknown topic or one with no groups gives {0,
    * 0}.
    */
   public static int[] getCompleteStoryAndTotalStoryCount(int topic) {
      int finishCount = 0;
      int totalCount = 0;
      StoryTopic storyTopic = ModelStory.storyTopicMap.get(topic);
      if (storyTopic != null) {
         if (storyTopic.storyGroupList.size() == 1) {
            Iterator groupIterator = storyTopic.storyGroupList.iterator();
            while (groupIterator.hasNext()) {
               StoryGroup storyGroup = (StoryGroup) groupIterator.next();
               if (storyGroup != null) {
                  Iterator chapterIterator = storyGroup.storyChapterList.iterator();
                  while (chapterIterator.hasNext()) {
                     StoryChapter storyChapter = (StoryChapter) chapterIterator.next();
                     // Uses the group's own groupId field, not its list position.
                     if (RewardCountChecker.isStoryFinished(context, topic, storyGroup.groupId, storyChapter.chapterId)) {
                        finishCount++;
                     }
                     totalCount++;
                  }
               }
            }
         } else if (storyTopic.storyGroupList.size() > 1) {
            Iterator groupIterator = storyTopic.storyGroupList.iterator();
            while (groupIterator.hasNext()) {
               StoryGroup storyGroup = (StoryGroup) groupIterator.next();
               if (storyGroup != null) {
                  boolean finished = true;
                  Iterator chapterIterator = storyGroup.storyChapterList.iterator();
                  while (chapterIterator.hasNext()) {
                     StoryChapter storyChapter = (StoryChapter) chapterIterator.next();
                     if (!RewardCountChecker.isStoryFinished(context, topic, storyGroup.groupId, storyChapter.chapterId)) {
                        finished = false;
                     }
                  }
                  if (finished) {
                     finishCount++;
                  }
                  totalCount++;
               }
            }
         }
      }
      return new int[]{finishCount, totalCount};
   }

   /**
    * Returns null for an out-of-range or unmapped topic; otherwise the names in list order, which
    * is an empty list for a group without chapters.
    */
   public static List<String> getChapterNameList(int topic, int group) {
      List<String> chapterNameList = new ArrayList<String>();
      if (topic < 0 || topic >= ModelStory.storyData.storyTopicList.size())
         return null;
      StoryTopic storyTopic = ModelStory.storyTopicMap.get(topic);
      if (storyTopic != null) {
         StoryGroup storyGroup = storyTopic.storyGroupList.get(group);
         Iterator chapterIterator = storyGroup.storyChapterList.iterator();
         while (chapterIterator.hasNext()) {
            StoryChapter storyChapter = (StoryChapter) chapterIterator.next();
            chapterNameList.add(storyChapter.chapterName);
         }
         return chapterNameList;
      }
      return null;
   }

   /**
    * group and chapter are list indexes here, not ids, and an out-of-range index throws from
    * List.get.
    */
   public static StoryChapter getReadStory(int topic, int group, int chapter) {
      if (topic < 0 || topic >= ModelStory.storyData.storyTopicList.size())
         return null;
      StoryTopic storyTopic = ModelStory.storyTopicMap.get(topic);
      if (storyTopic != null)
         return storyTopic.storyGroupList.get(group).storyChapterList
                 .get(chapter);
      return null;
   }

   /**
    * Returns {group, chapter + 1} while inside the group, or {group + 1, 0} after the group's last
    * chapter if another group follows; otherwise null. Example: in a group of 3, chapter 1 gives
    * {group, 2} and chapter 2 moves to the next group.
    */
   public static int[] getNextStoryMsg(int topic, int group, int chapter) {
      if (topic >= 0 && topic < storyData.storyTopicList.size()) {
         StoryTopic storyTopic = ModelStory.storyTopicMap.get(topic);
         if (storyTopic != null) {
            StoryGroup storyGroupTemp = storyTopic.storyGroupList.get(group);
            int storyChapterTempSize = storyGroupTemp.storyChapterList.size();
            int storyGroupTempSize = storyTopic.storyGroupList.size();

            int storyGroupTempNext = group;
            int storyChapterTempNext = chapter + 1;
            if (storyChapterTempNext < storyChapterTempSize) {
               return new int[]{storyGroupTempNext, storyChapterTempNext};
            } else if (storyChapterTempNext == storyChapterTempSize) {
               storyGroupTempNext = group + 1;
               if (storyGroupTempNext < storyGroupTempSize) {
                  return new int[]{storyGroupTempNext, 0};
               }
            }
         }
      }
      return null;
   }

   /**
    * Applies the same step rule as getNextStoryMsg, but reports only whether a next position
    * exists.
    */
   public static boolean hasNextStory(int topicId, int groupId, int chapterId) {
      boolean nextStory = false;
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         StoryTopic storyTopic = ModelStory.storyTopicMap.get(topicId);
         if (storyTopic != null) {
            StoryGroup getGroup = storyTopic.storyGroupList.get(groupId);
            int getChapterSize = getGroup.storyChapterList.size();
            int getGroupSize = storyTopic.storyGroupList.size();
            if (chapterId + 1 >= getChapterSize) {
               if (chapterId + 1 == getChapterSize) {
                  if (groupId + 1 < getGroupSize) {
                     nextStory = true;
                  }
               }
            } else {
               nextStory = true;
            }
         }
      }
      return nextStory;
   }

   /**
    * No range check here; an unknown id returns null.
    */
   public static StoryTopic getGroupMsg(int topicId) {
      return storyTopicMap.get(topicId);
   }

   /**
    * Returns -1 for an out-of-range or unmapped topic, otherwise the chapter count of the group at
    * that index.
    */
   public static int getStorySize(int topicId, int groupId) {
      if (topicId < 0 || topicId >= storyData.storyTopicList.size())
         return -1;
      StoryTopic getTopic = storyTopicMap.get(topicId);
      if (getTopic != null)
         return getTopic.storyGroupList.get(groupId).storyChapterList.size();
      return -1;
   }

   /**
    * totalCount is the size of the chapter list; finishedCount asks checkStoryChapterFinished
    * about each chapter's chapterId.
    */
   public static int[] getStoryGroupFinishedCountAndTotalCount(int topicId, int groupId) {
      int finishedCount = 0;
      int totalCount = 0;
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         StoryTopic getTopic = storyTopicMap.get(topicId);
         if (getTopic != null) {
            StoryGroup getGroup = getTopic.storyGroupList.get(groupId);
            totalCount = getGroup.storyChapterList.size();
            Iterator chapterIterator = getGroup.storyChapterList.iterator();
            while (chapterIterator.hasNext()) {
               StoryChapter storyChapter = (StoryChapter) chapterIterator.next();
               boolean finished = checkStoryChapterFinished(topicId, groupId, storyChapter.chapterId);
               if (finished) {
                  finishedCount++;
               }
            }
         }
      }
      return new int[]{finishedCount, totalCount};
   }

   /**
    * This is an index-based lookup, so an out-of-range group or chapter index throws instead of
    * returning null.
    */
   public static StoryChapter getStoryChapter(int topicId, int groupId, int chapterId) {
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         StoryTopic getTopic = storyTopicMap.get(topicId);
         if (getTopic != null) {
            StoryGroup getGroup = getTopic.storyGroupList.get(groupId);
            if (getGroup != null) {
               StoryChapter getChapter = getGroup.storyChapterList.get(chapterId);
               return getChapter;
            }
         }
      }
      return null;
   }

   /**
    * Splits the record written by saveLastReadStory and returns fields 1 to 3; for example,
    * "2_1_4_0" gives {1, 4, 0}.
    */
   public static int[] getLastReadStoryMsg(int topicId) {
      String lastRecordMsg = RewardCountChecker.getLastReadRecord(MainApplication.instance, topicId);
      String[] getMsg = lastRecordMsg.split("_");
      return new int[]{Integer.parseInt(getMsg[1]), Integer.parseInt(getMsg[2]), Integer
              .parseInt(getMsg[3])};
   }

   /**
    * The record is parsed before the topic range check, so a record with fewer than three
    * underscore-separated fields after the topic throws whatever topicId is. The parsed group and
    * chapter are used as list indexes.
    */
   public static StoryChapter getLastReadStory(int topicId) {
      String lastRecordMsg = RewardCountChecker.getLastReadRecord(MainApplication.instance, topicId);
      String[] getMsg = lastRecordMsg.split("_");
      int groupId = Integer.parseInt(getMsg[1]), chapterId = Integer.parseInt(getMsg[2]);
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         StoryTopic getTopic = storyTopicMap.get(topicId);
         if (getTopic != null) {
            StoryGroup getGroup = getTopic.storyGroupList.get(groupId);
            return getGroup.storyChapterList.get(chapterId);
         }
      }
      return null;
   }

   public static void onStoryDataReceived(LangConfig config, String string) {
      handleStoryData(config, string);
   }

   /**
    * Appends the chapter id to the key KeyBuilder builds from the prefix, topic and group, then
    * stores true in "File_Name_Story". An out-of-range topic writes nothing.
    */
   public static void recordStoryFinished(int topicId, int groupId, int chapterId) {
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         MainApplication app = MainApplication.instance;
         StringBuilder keyBuilder = KeyBuilder.buildKey("Key_Record_Story_Completion_Status_", topicId, "_", groupId, "_");
         keyBuilder.append(chapterId);
         String key = keyBuilder.toString();
         Boolean finished = true;
         Prefs.save(app, "File_Name_Story", key, finished, finished);
      }
   }

   /**
    * Stores "topic_group_chapter_0", for example "2_1_4_0", which the getLastRead methods split on
    * "_".
    */
   public static void saveLastReadStory(int topicId, int groupId, int chapterId) {
      if (topicId >= 0 && topicId < storyData.storyTopicList.size()) {
         MainApplication app = MainApplication.instance;
         StringBuilder record = new StringBuilder();
         record.append(topicId);
         record.append("_");
         record.append(groupId);
         record.append("_");
         record.append(chapterId);
         record.append("_0");
         Prefs.save(app, "File_Name_Story", PayloadCallback.joinKey(topicId, "Key_Last_Record_Story_"), record.toString(), KeyBuilder.buildDefault(topicId, "_0_0_0"));
      }
   }
}
