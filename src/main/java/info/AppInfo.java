package info;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import lang.LangConfig;
import types.Language;

// The app's name for messages and share texts, and its language; read once the app has started.
public final class AppInfo {
    public static final String appName = MainApplication.instance.getString(R.string.app_name);
    public static final String name = appName;
    public static final String tag = appName;
    public static final Language currentLanguage = LangConfig.language;
}
