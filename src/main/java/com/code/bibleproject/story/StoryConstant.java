/*
 * Holds the story asset folder, the per-language story data file names, the keys and the topic
 * number constants. getLocalFileName_StoryData chooses a file from LangConfig.language.
 */
package com.code.bibleproject.story;

import types.Language;

import lang.LangConfig;

public class StoryConstant {
   public static final String Assets_Story_Folder = "story/";
   public static final String CUR_STORY_CHAPTER = "CUR_STORY_CHAPTER";
   public static final String CUR_STORY_GROUP = "CUR_STORY_GROUP";
   public static final String CUR_STORY_TOPIC = "CUR_STORY_TOPIC";
   public static final String File_Name_Story_Data_EN = "story_en.json";
   public static final String File_Name_Story_Data_ES = "story_es.json";
   public static final String File_Name_Story_Data_FR = "story_fr.json";
   public static final String File_Name_Story_Data_PT = "story_pt.json";
   public static final int TOPIC_ABOUT_JESUS = 0;
   public static final int TOPIC_HOLIDAY = 5;
   public static final int TOPIC_INTRODUCTION = 1;
   public static final int TOPIC_TEACHINGS = 3;
   public static final int TOPIC_TESTAMENTS = 2;
   public static final int TOPIC_THE_BIBLE = 4;

   /**
    * ES, PT and FR map to their own files, and any other language falls back to English. For
    * example, FR with true gives "story/story_fr.json", and with false gives "story_fr.json".
    */
   public static String getLocalFileName_StoryData(boolean perfix) {
      String fileName;
      if (Language.ES == LangConfig.language) {
         fileName = "story_es.json";
      } else if (Language.PT == LangConfig.language) {
         fileName = "story_pt.json";
      } else if (Language.FR == LangConfig.language) {
         fileName = "story_fr.json";
      } else {
         fileName = "story_en.json";
      }

      if (perfix) {
         return "story/" + fileName;
      } else {
         return fileName;
      }
   }
}
