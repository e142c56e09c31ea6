package state;

// Type of DailyNotifier.notifyState, which nothing sets or reads.
public class NotifyState {
}
