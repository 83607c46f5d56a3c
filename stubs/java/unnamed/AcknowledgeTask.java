// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Void> {
    public final BackoffController client;
    public final PurchaseTokenRequest request;
    public final PurchaseAcknowledgeListener listener;

    public AcknowledgeTask(BackoffController client, PurchaseTokenRequest request, PurchaseAcknowledgeListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.postToUi(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgeResponse(ViewState.BILLING_UNAVAILABLE);
            }
        });
        return null;
    }
}
