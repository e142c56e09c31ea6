package history;

// A row of search_history: a query made under a Bible language version.
public class SearchHistoryEntity {
    public int id;
    public String date;
    public int version;
    public String text;
}
