// Stand-in for a library click target merged into QuizClickHandler (kind 9); nothing in the app builds one.
package trigger;

public interface ActionTrigger {
    void trigger();
}
