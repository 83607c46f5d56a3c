/*
 * Request that hands a new stream to the client's listener. If the listener throws IOException,
 * the failure is logged with the client's host name and the stream is closed with PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

public class NotifyListenerCall extends BaseRequest {
    public final Client.ReaderRunnable requestExecutor;
    public final StreamHolder stream;

    public NotifyListenerCall(Client.ReaderRunnable requestExecutor, String name, Object[] args, StreamHolder stream) {
        super(name, args);
        this.requestExecutor = requestExecutor;
        this.stream = stream;
    }

    @Override
    public void execute() {
        try {
            this.requestExecutor.client.listener.onStream(this.stream);
        } catch (IOException e) {
            HttpPlatform.current.log(4, "Http2Connection.Listener failure for " + this.requestExecutor.client.hostname, (Throwable) e);
            try {
                this.stream.close(CancelReason.PROTOCOL_ERROR);
                return;
            } catch (IOException closeException) {
                return;
            }
        }
    }
}
