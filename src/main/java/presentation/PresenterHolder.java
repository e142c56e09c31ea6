package presentation;

// Holds a presenter.
public final class PresenterHolder {
    public final Presenter presenter = new Presenter();
}
