// Stand-in for ExoPlayer's PrivateCommand, whose constructor the library keeps private.
package media.scte35;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

public final class PrivateCommand extends SpliceCommand {
    public final long identifier;
    public final byte[] commandBytes;
    public final long ptsAdjustment;

    public PrivateCommand(long identifier, byte[] commandBytes, long ptsAdjustment) {
        this.identifier = identifier;
        this.commandBytes = commandBytes;
        this.ptsAdjustment = ptsAdjustment;
    }

    /**
     * Writes nothing, unlike ExoPlayer's, which parcels all three fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
