/*
 * Routes billing callbacks to a SubscriptionManager. A successful setup triggers an SKU details
 * query, and purchase history and SKU details results are forwarded unchanged. Updated purchases
 * are acknowledged one by one. A failed setup disconnects the client and logs an analytics event.
 * Failed purchases show a long toast and log an error code of the form "stage_code", where the
 * stage is 3 for buy-flow results and 2 for purchase updates.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.Iterator;
import java.util.List;

public class BillingResultListener implements BillingManager.Listener {
    public final SubscriptionManager subscriptionManager;

    public BillingResultListener(SubscriptionManager subscriptionManager) {
        this.subscriptionManager = subscriptionManager;
    }

    @Override
    public void onResult(BillingManager.BillingResult billingResult) {
        if (billingResult.isOk()) {
            subscriptionManager.querySkuDetails();
        } else {
            // Codes 2 and 3 also call onRetryCheck on the shared static delegate. The cast fails
            // if that delegate is not a premium-mode subscription listener.
            if (billingResult.mCode == 2 || billingResult.mCode == 3) {
                ((PremiumModeManager.SubscriptionListener) SubscriptionManager.sDelegate).onRetryCheck();
            }
            // Every failure code reaches the disconnect, including 2 and 3 after their retry
            // callback.
            subscriptionManager.billingClient.disconnect();
            AnalyticsLogger2.logEvent("BillingClient_Setup_Failed");
        }
    }

    @Override
    public void onDisconnected() {
        // ignore
    }

    @Override
    public void onBuyFlowResult(BillingManager.BillingResult billingResult, String skuType, String skuId, String purchaseToken, String originalJson) {
        if (billingResult.isOk()) {
            // Success hands the purchase details over for reporting and returns before any toast
            // or failure event.
            this.subscriptionManager.reportIAPData(skuType, skuId, purchaseToken, originalJson);
            return;
        }
        Toast toast;
        // A user cancellation here shows nothing and logs nothing.
        if (!billingResult.isUserCanceled()) {
            Context context = LemonUtilities.sApplicationContext;
            // The format string receives the stage 3 and the billing code, so code 6 yields the
            // pair 3 and 6.
            toast = Toast.makeText(context, (String)String.format(context.getString(R.string.subscription_manager_purchase_failed_text_format), new Object[]{Integer.valueOf(3), Integer.valueOf(billingResult.mCode)}), Toast.LENGTH_LONG);
            toast.show();
            // For example, billing code 6 is logged as "3_6".
            String billingError = "3_" + billingResult.mCode;
            AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Failed", "errorCode", billingError);
            return;
        }
    }

    @Override
    public void onPurchaseHistory(BillingManager.BillingResult billingResult, List<BillingManager.PurchaseHistoryRecord> purchases) {
        this.subscriptionManager.checkSubscription2(billingResult, purchases);
    }

    @Override
    public void onSkuDetails(BillingManager.BillingResult billingResult, List<BillingManager.SkuDetails> skuDetails) {
        this.subscriptionManager.handleSkuDetails(billingResult, skuDetails);
    }

    @Override
    public void onPurchasesUpdated(BillingManager.BillingResult billingResult, List<BillingManager.Purchase> purchases) {
        Toast toast;
        // Any non-null list is treated as success whatever the result code, and every purchase is
        // acknowledged with its SKU, token, order id and raw JSON. An empty list acknowledges
        // nothing but still returns before the failure handling.
        if (purchases != null) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                BillingManager.Purchase purchase = (BillingManager.Purchase)iterator.next();
                this.subscriptionManager.billingClient.acknowledgePurchase(purchase.sku, purchase.mToken, purchase.orderId, purchase.originalJson);
            }
            return;
        }
        // Only a null purchase list gets here. Cancellation logs an event without a toast, and any
        // other result is reported as stage 2.
        if (billingResult.isUserCanceled()) {
            AnalyticsLogger2.logEvent("Subscription_Purchase_Cancelled");
            return;
        } else {
            Context context = LemonUtilities.sApplicationContext;
            toast = Toast.makeText(context, (String)String.format(context.getString(R.string.subscription_manager_purchase_failed_text_format), new Object[]{Integer.valueOf(2), Integer.valueOf(billingResult.mCode)}), Toast.LENGTH_LONG);
            toast.show();
            // For example, billing code 7 is logged as "2_7".
            String billingError2 = "2_" + billingResult.mCode;
            AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Failed", "errorCode", billingError2);
            return;
        }
    }
}
