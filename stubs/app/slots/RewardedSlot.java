// Stand-in for Gson's ObjectConstructor in another form: builds an empty collection of the type it holds.
package app.slots;

public interface RewardedSlot {
    Object createEnumSet();
}
