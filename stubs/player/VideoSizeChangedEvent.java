// Stand-in for ExoPlayer's video-size event: tells a player listener the new video size.
package player;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoSizeChangedEvent implements ListenerSet.Event<Player.Listener> {
    public final VideoSize videoSize;

    public VideoSizeChangedEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }
}
