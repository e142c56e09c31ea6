package record;

// A chapter marked read (a row of read_complete).
public final class ReadRecord {
    public int id;
    public int version;
    public int book;
    public int chapter;
    public String date;
}
