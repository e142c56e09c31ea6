// Stand-in for ExoPlayer's playback-info update: new playback info and what changed with it.
package player;

public class PlaybackInfoUpdate {
    public PlayerImpl.PlaybackInfo playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
}
