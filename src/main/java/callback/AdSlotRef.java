package callback;

// Points an ad slot's relays back at the slot that owns the state and callbacks.
public final class AdSlotRef {
    public final Object owner;
    public final int kind;

    public AdSlotRef(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // The owner under the name the MAX interstitial listener reads.
    public final Object getSlot() {
        return owner;
    }
}
