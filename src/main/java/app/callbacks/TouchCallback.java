package app.callbacks;

/**
 * Listener type taken by the timeline's touch setter. No member is called on it.
 */
public interface TouchCallback {
}
