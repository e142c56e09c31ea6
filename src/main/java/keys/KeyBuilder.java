/*
 * Builds keys as prefix, number, separator, number, suffix, and default values as the id followed
 * by the suffix.
 */
package keys;

// Builds ModelStory's Prefs keys and default values.
public final class KeyBuilder {
    public static StringBuilder buildKey(String prefix, int first, String separator, int second, String suffix) {
        // For example, ("k", 2, "_", 5, "") gives k2_5.
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static String buildDefault(int id, String suffix) {
        return id + suffix;
    }
}
