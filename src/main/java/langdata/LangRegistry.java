package langdata;

// The version slots of the data sets, registered at start.
public class LangRegistry {
    public static final StringBuilder primaryBuffer = new StringBuilder();
    public static final StringBuilder secondaryBuffer = new StringBuilder();
    public static LangSlot audioLang, image, plansLang, quizLang, imageQuiz, puzzleLang, chatGuideLang,
            tfQuizLang, mPrayerLang, nPrayerLang, devotionLang, bibleLang, storyLang;
}
