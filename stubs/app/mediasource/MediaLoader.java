// Stand-in for ExoPlayer's SequenceableLoader (exoplayer-core is not among the served libraries).
package app.mediasource;

public interface MediaLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
