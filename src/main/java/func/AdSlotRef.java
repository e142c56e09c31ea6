package func;

// What a closed ad dialog runs next.
public interface AdSlotRef {
    void invoke();
}
