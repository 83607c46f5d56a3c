// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QuerySkuTask implements Callable<Void> {
    public final BackoffController client;
    public final String skuType;
    public final ArrayList<String> skus;
    public final SkuDetailsListener listener;

    public QuerySkuTask(BackoffController client, String skuType, ArrayList<String> skus, SkuDetailsListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.postToUi(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(ViewState.BILLING_UNAVAILABLE, null);
            }
        });
        return null;
    }
}
