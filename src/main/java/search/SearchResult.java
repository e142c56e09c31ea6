package search;

import java.util.Objects;

// A verse found by a search. Equal results are the same verse of the same version.
public class SearchResult {
    public int version;
    public int book;
    public int chapter;
    public int verse;
    public String text;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchResult)) {
            return false;
        }
        SearchResult other = (SearchResult) o;
        return version == other.version && book == other.book && chapter == other.chapter && verse == other.verse;
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, book, chapter, verse);
    }
}
