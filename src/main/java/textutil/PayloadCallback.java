package textutil;

// A Prefs key made of a prefix and an id.
public final class PayloadCallback {
    public static String joinKey(int id, String prefix) {
        return prefix + id;
    }
}
