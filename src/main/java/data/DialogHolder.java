package data;

// The read-complete database behind the read repository.
public final class DialogHolder {
    public final Object database;

    public DialogHolder(Object database) {
        this.database = database;
    }
}
