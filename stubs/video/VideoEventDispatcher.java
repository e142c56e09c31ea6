// Stand-in for ExoPlayer's video event dispatcher: the listener that video renderer events go to.
package video;

import player.PlayerImpl;

public final class VideoEventDispatcher {
    public final PlayerImpl.ComponentListener listener;

    public VideoEventDispatcher(PlayerImpl.ComponentListener listener) {
        this.listener = listener;
    }
}
