package text;

// A StringBuilder that starts with the given text.
public final class StringHelper {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
