// Stand-in for ExoPlayer's player implementation: the state that playback-info updates and video
// events change, its listeners and its analytics collector.
package player;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public final ListenerSet<Player.Listener> listeners =
            new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT, (listener, flags) -> {});
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public final List<SourceHolder> mediaSourceHolderSnapshots = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public Format videoFormat;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;

    // Takes the new playback info and tells the listeners of a changed timeline and of a jump.
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs) {
        boolean timelineChanged = !info.timeline.equals(playbackInfo.timeline);
        playbackInfo = info;
        if (timelineChanged) {
            listeners.queueEvent(Player.EVENT_TIMELINE_CHANGED, listener -> listener.onTimelineChanged(info.timeline, timelineChangeReason));
        }
        if (positionDiscontinuity) {
            listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY, listener -> listener.onPositionDiscontinuity(discontinuityReason));
        }
        listeners.flushEvents();
    }

    public static class PlaybackInfo {
        public Timeline timeline = Timeline.EMPTY;
        public MediaPeriodId periodId = new MediaPeriodId(new Object());
        public long requestedPositionUs;
        public long discontinuityPositionUs;
    }

    // A playlist item as the player last saw it.
    public static class SourceHolder {
        public Timeline timeline = Timeline.EMPTY;
    }

    // Receives the renderers' events for the player.
    public static class ComponentListener {
        public final PlayerImpl player;

        public ComponentListener(PlayerImpl player) {
            this.player = player;
        }
    }

    // Times analytics events (elapsed real time in ms) and logs them.
    public static class AnalyticsCollector {
        public final QueueTracker periodQueueTracker = new QueueTracker();

        public long eventTimeFor(MediaPeriodId periodId) {
            return SystemClock.elapsedRealtime();
        }

        public long readingEventTime() {
            return eventTimeFor(periodQueueTracker.readingPeriodId);
        }

        public void sendEvent(long eventTime, int eventFlag, Object event) {
            Log.d("AnalyticsCollector", eventFlag + " at " + eventTime + ": " + event);
        }
    }

    public static class QueueTracker {
        public MediaPeriodId readingPeriodId;
    }
}
