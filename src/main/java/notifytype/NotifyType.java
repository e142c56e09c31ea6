package notifytype;

// The eight daily reminder kinds (DailyNotifier.notifyTypes), then the notification-permission
// prompt and reading, which the quit and result pages also suggest.
public enum NotifyType {
    MORNING_NIGHT_PRAYER,
    QUIZ,
    PLAN,
    FREE_PRAYER,
    RECOMMEND_BIBLE_VERSE,
    MOOD_RECORD,
    DAILY_DEVOTION,
    CHAT,
    APPLY_NOTIFY,
    READ
}
