package jigsaw;

// The jigsaw reward panel's stage.
public enum ShowState {
    INITIAL, SHOWING, DONE
}
