package refresh;

// A screen's pending step that runs again once the splash is over.
public interface Refreshable {
    void refresh();
}
