package app.content;

// Told to show its data again.
public interface ContentListener {
    void refresh();
}
