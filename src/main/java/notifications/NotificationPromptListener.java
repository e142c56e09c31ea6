package notifications;

// Told by Scheduler when the notification permission is granted. Implementers override either
// name: AdapterHolder says openNotificationSettings, the screens' actions say onGranted.
public interface NotificationPromptListener {
    default void onGranted() {
        openNotificationSettings();
    }

    default void openNotificationSettings() {
        onGranted();
    }

    default void clearNotificationState() {
    }

    default void markNotificationPromptShown() {
    }
}
