package app.replay;

import presentation.Presenter;

// The replay dialog's replay button: runs the dialog's replay task (DispatchRunnable2 13).
public final class ReplayButtonHandler {
    public Presenter dialog;
}
