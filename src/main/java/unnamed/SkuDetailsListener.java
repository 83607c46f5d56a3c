package unnamed;

import java.util.List;

/**
 * Hands a SKU details answer to the BillingManager.
 */
public class SkuDetailsListener {
    public final BillingManager billingManager;

    public SkuDetailsListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public void onSkuDetailsResponse(ResponseResult result, List<SkuInfo> skuDetails) {
        billingManager.handleSkuDetails(result, skuDetails);
    }
}
