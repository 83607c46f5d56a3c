package unnamed;

import java.util.List;

/**
 * Hands purchase updates from the billing client to the BillingManager.
 */
public class ConnectionStateListener {
    public final BillingManager billingManager;

    public ConnectionStateListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public void onPurchasesUpdated(ResponseResult result, List<PurchaseData> purchases) {
        billingManager.handlePurchasesUpdated(result, purchases);
    }
}
