/*
 * Passes a purchase-history callback on to the billing manager, with the response and records plus
 * the tag fixed at construction.
 */
package unnamed;

import java.util.List;

public class ListenerAdapter2
    implements PurchaseHistoryListener {

    public final BillingManager billingManager;
    public final String tag;

    public ListenerAdapter2(BillingManager billingManager, String tag) {
        this.billingManager = billingManager;
        this.tag = tag;
    }

    @Override
    public void onEvent(Response2 response, List<PurchaseRecord> list) {
        this.billingManager.handlePurchaseHistory(response, list, this.tag);
    }
}
