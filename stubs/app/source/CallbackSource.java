// Stand-in for Play Billing's client-state listener, handed to the setup timeout task.
package app.source;

public interface CallbackSource {
}
