package app.dialog;

// A dialog's owner (the replay handler), with the raw bytes a caption parser reads.
public final class DialogHolder {
    public Object owner;
    public Object data;
}
