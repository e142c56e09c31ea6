package com.code.bibleproject.quiz.TFQuiz;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.LangConfig;

import java.util.List;

// The true/false questions, numbered from 1.
public class ModelTFQuiz {
    public static final String FILE_NAME = "tf_quiz.json";
    // The answer texts of the two buttons: index 0 is true, 1 is false.
    public static final String[] answers = {"True", "False"};
    public static ConfTFQuiz tfQuizData;

    public static class ConfTFQuiz extends ConfData {
        public List<TFQuiz> tfQuizList;

        @Override
        public boolean isValid() {
            return tfQuizList != null && !tfQuizList.isEmpty();
        }
    }

    public static void init(Context context) {
        tfQuizData = ContentFiles.load(context, ContentFiles.asset("quiz/tf_quiz"), FILE_NAME, ConfTFQuiz.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(tfQuizData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfTFQuiz.class);
        }
    }

    public static int getTFQuizCount() {
        return tfQuizData.tfQuizList.size();
    }

    // Null for a number outside 1..count.
    public static TFQuiz getPopTFQuiz(int index) {
        if (index < 1 || index > tfQuizData.tfQuizList.size()) {
            return null;
        }
        return tfQuizData.tfQuizList.get(index - 1);
    }

    // 0 gives "True" and 1 "False"; any other value gives null.
    public static String intParseYesOrNo(int answer) {
        return answer == 0 || answer == 1 ? answers[answer] : null;
    }
}
