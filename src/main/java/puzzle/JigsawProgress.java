package puzzle;

// The jigsaw picture in play (from 1) and how many of its pieces are unlocked.
public class JigsawProgress {
    public int bgId = 1;
    public int unlockedCount;
}
