package history;

// A selected verse (a row of select_history).
public final class HistoryEntry {
    public int id;
    public int version;
    public String bookName;
    public int book;
    public int chapter;
    public int verse;
    public String text;
}
