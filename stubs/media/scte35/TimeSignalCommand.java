// Stand-in for ExoPlayer's TimeSignalCommand, whose constructor and splice_time() reader the library keeps private.
package media.scte35;

import android.os.Parcel;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class TimeSignalCommand extends SpliceCommand {
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    // Reads a splice_time(): a 33-bit PTS when time_specified_flag is set, adjusted and wrapped to 33 bits.
    public static long a(long ptsAdjustment, ParsableByteArray data) {
        long firstByte = data.readUnsignedByte();
        if ((firstByte & 0x80) == 0) {
            return C.TIME_UNSET;
        }
        return ((((firstByte & 0x01) << 32) | data.readUnsignedInt()) + ptsAdjustment) & 0x1FFFFFFFFL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
