/*
 * Shared stateless singleton whose get returns a new Triple of the will-update, did-update and
 * failed-to-update signal events, in that order.
 */
package unnamed;

public final class UpdateSignalsProvider implements Provider2 {
    public static final UpdateSignalsProvider instance = new UpdateSignalsProvider();

    @Override
    public final Object get() {
        Triple triple = new Triple(RequestEvents.REQUEST_WILL_UPDATE_SIGNALS, RequestEvents.REQUEST_DID_UPDATE_SIGNALS, RequestEvents.REQUEST_FAILED_TO_UPDATE_SIGNALS);
        Preconditions.checkNotNull(triple, "Cannot return null from a non-@Nullable @Provides method");
        return triple;
    }
}
