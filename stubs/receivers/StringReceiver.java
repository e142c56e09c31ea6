// Stand-in for a library callback that receives a string: it keeps the last one.
package receivers;

public final class StringReceiver {
    public String text;

    public static void receive(StringReceiver receiver, String text) {
        receiver.text = text;
    }
}
