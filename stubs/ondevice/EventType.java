// Stand-in for the Facebook SDK's on-device event kinds.
package ondevice;

public enum EventType {
    CUSTOM_APP_EVENTS
}
