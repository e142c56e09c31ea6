package app.fragment;

// A main tab page that shows its data again when asked.
public interface TabPage {
    void update();
}
