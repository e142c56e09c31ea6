package text;

// The key of the once-a-day "day N since install" event.
public final class TextHelper {
    public static String dayKey(int day, String prefix) {
        return prefix + day;
    }
}
