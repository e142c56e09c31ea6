package highlight;

// A highlighted verse (a row of table highlight).
public final class HighlightItem {
    public int book;
    public int chapter;
    public int verse;
}
