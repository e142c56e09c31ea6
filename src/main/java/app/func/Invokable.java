package app.func;

// A callback without arguments.
public interface Invokable {
    void invoke();
}
