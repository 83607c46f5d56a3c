// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

public final class AcknowledgeTimeoutTask implements Runnable {
    public final BackoffController client;
    public final PurchaseAcknowledgeListener listener;

    public AcknowledgeTimeoutTask(BackoffController client, PurchaseAcknowledgeListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(ViewState.SERVICE_TIMEOUT);
    }
}
