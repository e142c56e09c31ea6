/*
 * Each method joins the string forms of its arguments in order. A null argument is written as the
 * text null.
 */
package text;

// Joins log text.
public final class Strings {
    public static String concat(Object first, Object second) {
        return "" + first + second;
    }

    public static String join2(Object first, Object second) {
        return "" + first + second;
    }

    public static String join3(Object first, Object second, Object third) {
        return "" + first + second + third;
    }
}
