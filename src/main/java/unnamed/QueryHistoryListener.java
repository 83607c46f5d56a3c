package unnamed;

import java.util.List;

/**
 * Hands a purchase history answer to the BillingManager with the SKU type it was asked for.
 */
public class QueryHistoryListener {
    public final BillingManager billingManager;
    public final String type;

    public QueryHistoryListener(BillingManager billingManager, String type) {
        this.billingManager = billingManager;
        this.type = type;
    }

    public void onPurchaseHistoryResponse(ResponseResult result, List<PurchaseHistoryData> history) {
        billingManager.handlePurchaseHistory(result, history, type);
    }
}
