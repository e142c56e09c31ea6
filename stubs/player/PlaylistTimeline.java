// Stand-in for ExoPlayer's playlist timeline: the timelines of the playlist's items one after another.
package player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline timeline : timelines) count += timeline.getWindowCount();
        return count;
    }

    /**
     * Unlike ExoPlayer, the window's first and last period indexes stay relative to its child
     * timeline.
     */
    @Override
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        for (Timeline timeline : timelines) {
            if (index < timeline.getWindowCount()) return timeline.getWindow(index, window, defaultPositionProjectionUs);
            index -= timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline timeline : timelines) count += timeline.getPeriodCount();
        return count;
    }

    /**
     * The period keeps its child's windowIndex and uid, whereas ExoPlayer shifts the index and,
     * with setIds, pairs the uid with the child's.
     */
    @Override
    public Period getPeriod(int index, Period period, boolean setIds) {
        for (Timeline timeline : timelines) {
            if (index < timeline.getPeriodCount()) return timeline.getPeriod(index, period, setIds);
            index -= timeline.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int offset = 0;
        for (Timeline timeline : timelines) {
            int index = timeline.getIndexOfPeriod(uid);
            if (index != C.INDEX_UNSET) return offset + index;
            offset += timeline.getPeriodCount();
        }
        return C.INDEX_UNSET;
    }

    @Override
    public Object getUidOfPeriod(int index) {
        for (Timeline timeline : timelines) {
            if (index < timeline.getPeriodCount()) return timeline.getUidOfPeriod(index);
            index -= timeline.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
