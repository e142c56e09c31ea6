// Stand-in for ExoPlayer's player message: a payload for a target, marked processed once delivered.
package player;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean isProcessed;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        isProcessed = true;
        notifyAll();
    }
}
