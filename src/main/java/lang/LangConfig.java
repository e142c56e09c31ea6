package lang;

import types.Language;

// The app language chosen from the device locale at start.
public class LangConfig {
    public static Language language = Language.EN;
    public static String countryCode = "en";
}
