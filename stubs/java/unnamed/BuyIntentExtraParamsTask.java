// Stand-in for a request task of the Play billing library's BillingClientImpl (not served by any
// registry). The in-app billing service is not reachable here, so the request answers
// "billing unavailable".
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    public final BackoffController client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extraParams;

    public BuyIntentExtraParamsTask(BackoffController client, int apiVersion, String sku, String skuType, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", ViewState.BILLING_UNAVAILABLE.responseCode);
        bundle.putString("DEBUG_MESSAGE", ViewState.BILLING_UNAVAILABLE.debugMessage);
        return bundle;
    }
}
