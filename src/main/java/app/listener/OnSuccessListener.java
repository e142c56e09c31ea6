package app.listener;

// Gets the body of a successful response from AnalyticsLogger's HTTP calls, on their thread.
public interface OnSuccessListener {
    void onSuccess(String data);
}
