// Stand-in for ExoPlayer's SpliceScheduleCommand, whose constructor the library keeps private.
package media.scte35;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import java.util.List;

public final class SpliceScheduleCommand extends SpliceCommand {
    public final List<SpliceScheduleEvent> events;

    public SpliceScheduleCommand(List<SpliceScheduleEvent> events) {
        this.events = events;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
