/*
 * Request that, when executed, passes its id, pending list and force flag to the client's
 * listener, cast to DefaultRequestListener. It then resets that id on the client's writer with
 * CancelReason.CANCEL and removes the id from the client's pending requests.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class RequestTask extends BaseRequest {
    public final Client client;
    public final int requestId;
    public final List pending;
    public final boolean force;
    public RequestTask(Client client, String uri, Object[] params, int managementTimeout, List pending, boolean force) {
        super(uri, params);
        this.client = client;
        // The managementTimeout argument is what becomes requestId.
        this.requestId = managementTimeout;
        this.pending = pending;
        this.force = force;
    }
    @Override
    public void execute() {
        ((DefaultRequestListener) client.listener).onRequest(requestId, pending, force);
        try {
            client.writer.reset(requestId, CancelReason.CANCEL);
            // The removal holds the client's lock; if reset throws IOException, the exception is
            // swallowed and the id stays in pendingRequests.
            synchronized (client) {
                client.pendingRequests.remove(requestId);
            }
        } catch (final IOException ignore) {

        }
    }
}
