/*
 * Supplies a new set of three request events on each get call, covering the step before a network
 * request, a received response and a failed request.
 */
package unnamed;

public final class RequestStateProvider implements Provider2 {

    public static final RequestStateProvider INSTANCE = new RequestStateProvider();

    @Override
    public final Object get() {
        RequestEventSet events = new RequestEventSet(RequestEvents.REQUEST_WILL_MAKE_NETWORK_REQUEST, RequestEvents.REQUEST_DID_RECEIVE_NETWORK_RESPONSE, RequestEvents.REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST);
        // This check always passes, because the set was just constructed.
        Preconditions.checkNotNull(events, "Cannot return null from a non-@Nullable @Provides method");
        return events;
    }
}
