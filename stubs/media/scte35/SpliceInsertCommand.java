// Stand-in for ExoPlayer's SpliceInsertCommand, whose constructor the library keeps private.
package media.scte35;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import java.util.List;

public final class SpliceInsertCommand extends SpliceCommand {
    public final long spliceEventId;
    public final boolean spliceEventCancelIndicator;
    public final boolean outOfNetworkIndicator;
    public final boolean programSpliceFlag;
    public final boolean spliceImmediateFlag;
    public final long programSplicePts;
    public final long programSplicePlaybackPositionUs;
    public final List<SpliceComponent> componentSpliceList;
    public final boolean autoReturn;
    public final long breakDurationUs;
    public final int uniqueProgramId;
    public final int availNum;
    public final int availsExpected;

    public SpliceInsertCommand(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetworkIndicator,
            boolean programSpliceFlag, boolean spliceImmediateFlag, long programSplicePts,
            long programSplicePlaybackPositionUs, List<SpliceComponent> componentSpliceList, boolean autoReturn,
            long breakDurationUs, int uniqueProgramId, int availNum, int availsExpected) {
        this.spliceEventId = spliceEventId;
        this.spliceEventCancelIndicator = spliceEventCancelIndicator;
        this.outOfNetworkIndicator = outOfNetworkIndicator;
        this.programSpliceFlag = programSpliceFlag;
        this.spliceImmediateFlag = spliceImmediateFlag;
        this.programSplicePts = programSplicePts;
        this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
        this.componentSpliceList = componentSpliceList;
        this.autoReturn = autoReturn;
        this.breakDurationUs = breakDurationUs;
        this.uniqueProgramId = uniqueProgramId;
        this.availNum = availNum;
        this.availsExpected = availsExpected;
    }

    /**
     * Writes nothing, unlike ExoPlayer's, which parcels every field, the component list included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
