package notifytype;

// The eight daily reminder kinds (DailyNotifier.notifyTypes), then the notification-permission
// prompt and reading, which the quit and result pages also suggest, and NONE, which no page has.
// ResultPageActivity.onBackPressed matches ordinals: 3 morning/night prayer, 6 free prayer,
// 8 recommended verse and 10 daily devotion.
public enum NotifyType {
    NONE,
    APPLY_NOTIFY,
    READ,
    MORNING_NIGHT_PRAYER,
    QUIZ,
    PLAN,
    FREE_PRAYER,
    CHAT,
    RECOMMEND_BIBLE_VERSE,
    MOOD_RECORD,
    DAILY_DEVOTION
}
