package app.widget2;

// The widget ids the read result knows of; its card asks WidgetHelper whether a widget is added.
public final class WidgetIds {
    public static int[] ids = new int[0];
}
