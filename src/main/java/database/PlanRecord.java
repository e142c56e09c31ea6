package database;

// One chapter read (a row of read_complete): its book.
public final class PlanRecord {
    public int bookNum;
}
