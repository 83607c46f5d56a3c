// Stand-in for the Play billing library's AcknowledgePurchaseParams (not served by any registry).
package unnamed;

public final class PurchaseTokenRequest {
    public String developerPayload;
    public String purchaseToken;

    public PurchaseTokenRequest(Object unused) {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
