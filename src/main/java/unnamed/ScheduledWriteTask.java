/*
 * Request task that writes one payload through the client's writer within a time limit given in
 * nanoseconds.
 */
package unnamed;

import java.io.IOException;

public class ScheduledWriteTask extends BaseRequest {
    public final Client client;

    public final int payloadId;

    public final long timeoutNanos;

    public ScheduledWriteTask(Client client, String method, Object[] params, int payloadId, long timeoutNanos) {
        super(method, params);
        this.client = client;
        this.payloadId = payloadId;
        this.timeoutNanos = timeoutNanos;
    }

    @Override public void execute() {
        try {
            client.writer.writePayload(payloadId, timeoutNanos);
        } catch (IOException e) {
            // An IOException is handed to the client's write-failure handler instead of
            // propagating out of execute.
            Client.handleWriteFailure(client);
        }
    }
}
