package readstate;

// Where the user reads (book, chapter, verse of a Bible language version) and how the text looks.
public class ReadPosition {
    public int book;
    public int chapter;
    public int verse;
    public int version;
    public int font;
    public float textSize;
    public float lineSpacing;
    public int backgroundColor;
}
