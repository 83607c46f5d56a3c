// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import java.util.concurrent.Callable;

public final class HistoryTask implements Callable<Void> {
    public final BackoffController client;
    public final String skuType;
    public final QueryHistoryListener listener;

    public HistoryTask(BackoffController client, String skuType, QueryHistoryListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.postToUi(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(ViewState.BILLING_UNAVAILABLE, null);
            }
        });
        return null;
    }
}
