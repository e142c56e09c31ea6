package readstate;

// Read-aloud settings: the audio source, and the repeat mode at the end of a chapter (1 next
// chapter, 2 the same chapter again).
public class AudioSourceInfo {
    public int sourceId;
    public int mode;
}
