// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    public final BackoffController client;
    public final String sku;
    public final String skuType;

    public BuyIntentTask(BackoffController client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", ViewState.BILLING_UNAVAILABLE.responseCode);
        bundle.putString("DEBUG_MESSAGE", ViewState.BILLING_UNAVAILABLE.debugMessage);
        return bundle;
    }
}
