package unnamed;

/**
 * Hands an acknowledge answer to the BillingManager with the purchase it was for.
 */
public class PurchaseAcknowledgeListener {
    public final BillingManager billingManager;
    public final String sku;
    public final String token;
    public final String orderId;
    public final String signature;

    public PurchaseAcknowledgeListener(BillingManager billingManager, String sku, String token, String orderId, String signature) {
        this.billingManager = billingManager;
        this.sku = sku;
        this.token = token;
        this.orderId = orderId;
        this.signature = signature;
    }

    public void onAcknowledgeResponse(ResponseResult result) {
        billingManager.onAcknowledgePurchaseResponse(result, sku, token, orderId, signature);
    }
}
