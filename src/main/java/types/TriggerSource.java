package types;

// What woke the app for its daily reminders.
public enum TriggerSource {
    Application, Screen, Job, Sync, Boot
}
