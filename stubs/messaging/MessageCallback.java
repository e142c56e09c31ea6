// Stand-in for a library's main-thread Handler callback: it handles no message itself.
package messaging;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public MessageCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
