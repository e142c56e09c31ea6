// Stand-in for ExoPlayer's SpliceInsertCommand.ComponentSplice, whose constructor the library keeps private.
package media.scte35;

public final class SpliceComponent {
    public final int componentTag;
    public final long componentSplicePts;
    public final long componentSplicePlaybackPositionUs;

    public SpliceComponent(int componentTag, long componentSplicePts, long componentSplicePlaybackPositionUs) {
        this.componentTag = componentTag;
        this.componentSplicePts = componentSplicePts;
        this.componentSplicePlaybackPositionUs = componentSplicePlaybackPositionUs;
    }
}
