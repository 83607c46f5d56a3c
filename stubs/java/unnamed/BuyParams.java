// Stand-in for the Play billing library's BillingFlowParams (not served by any registry).
package unnamed;

public final class BuyParams {
    public SkuInfo skuDetails;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String accountId;
    public boolean vrPurchaseFlow;
    public int prorationMode;
    public String developerId;

    public boolean isVrPurchaseFlow() {
        return vrPurchaseFlow;
    }
}
