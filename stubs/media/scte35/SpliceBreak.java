// Stand-in for ExoPlayer's SpliceScheduleCommand.ComponentSplice, whose constructor the library keeps private.
package media.scte35;

public final class SpliceBreak {
    public final int componentTag;
    public final long utcSpliceTime;

    public SpliceBreak(int componentTag, long utcSpliceTime) {
        this.componentTag = componentTag;
        this.utcSpliceTime = utcSpliceTime;
    }
}
