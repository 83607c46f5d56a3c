package unnamed;

/**
 * Holds the listener it was created for.
 */
public final class ListenerHolder implements EventListener.Factory {

    /**
     * Final, so the listener is fixed at construction.
     */
    public final EventListener listener;

    public ListenerHolder(EventListener listener) {
        this.listener = listener;
    }
}
