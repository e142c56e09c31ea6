package app.listener;

// Told when an AnalyticsLogger HTTP call gets no successful response, on its thread.
public interface OnFailListener {
    void onFail();
}
