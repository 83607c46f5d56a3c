// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentUpdateTask implements Callable<Bundle> {
    public final BackoffController client;
    public final BuyParams params;
    public final String sku;

    public BuyIntentUpdateTask(BackoffController client, BuyParams params, String sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", ViewState.BILLING_UNAVAILABLE.responseCode);
        bundle.putString("DEBUG_MESSAGE", ViewState.BILLING_UNAVAILABLE.debugMessage);
        return bundle;
    }
}
