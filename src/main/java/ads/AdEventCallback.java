package ads;

/**
 * A one-shot ad event callback: invoke on a failed load, logAdEvent (or accept) with the network
 * name on load, show and click. AdEventTask is the one used.
 */
public interface AdEventCallback extends VoidAction {
    void logAdEvent(String name);

    default void accept(String name) {
        logAdEvent(name);
    }
}
