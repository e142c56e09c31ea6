package common;

// Finishes a toString built in a StringBuilder.
public final class PayloadCallback {
    public static String buildString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
