package H2;

// A verse the reader wrote a note on (a row of table note).
public final class NoteVerse {
    public int book;
    public int chapter;
    public int verse;
}
