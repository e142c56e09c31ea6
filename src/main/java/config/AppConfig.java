package config;

import info.AppInfo;

// The app's name, which is also the story ad message's scene tag (as in info.AppInfo).
public final class AppConfig {
    public static final String appName = AppInfo.appName;
    public static final String sceneTag = AppInfo.tag;
}
