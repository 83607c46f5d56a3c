/*
 * Checks whether the user holds an active subscription and drives purchases through a
 * BillingManager from one shared instance. A check runs as a chain:
 * checkActiveSubscriptionOrShowPurchaseActivity connects or queries SKU details, handleSkuDetails
 * caches them and asks for purchase history, and checkSubscription2 verifies each history record
 * with a backend before handleSubscriptionCheckResult reports to sDelegate. A registered
 * PurchaseActivity receives the SKU details as they arrive. The launch count and first-launch time
 * are kept in shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.RelayFetcher;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.chromium.base.Callback;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionManager {
    /**
     * INSTANCE is created when Holder is first loaded, and the constructor casts and calls
     * sDelegate, so sDelegate must be set before INSTANCE is first read.
     */
    public static class Holder {
        public static final SubscriptionManager INSTANCE = new SubscriptionManager();
    }

    public static SubscriptionDelegate sDelegate;
    public BillingManager billingClient;
    public List<String> skuIds = null;
    public List<BillingManager.SkuDetails> skuDetails = null;
    public PurchaseActivity purchaseActivity = null;
    public Activity showingActivity = null;
    public boolean subscriptionCheckPending = false;
    public SharedPreferences prefs = null;
    /**
     * Checks are skipped while launch_count is at or below this value; the constructor raises the
     * count, so the first launch stores 1 and skips, and the second stores 2 and runs the check.
     */
    public int launchCountThreshold = 1;

    public interface SubscriptionDelegate {}

    public interface PurchaseActivity {
        void onSkuDetailsUpdated(List<BillingManager.SkuDetails> skuDetails);

        void finish();
    }

    private SubscriptionManager() {
        skuIds = new ArrayList<>();
        // The subscription id and the product id become the SKU list, in that order.
        skuIds.add(((PremiumModeManager.SubscriptionListener) sDelegate).getSubscriptionId());
        skuIds.add(((PremiumModeManager.SubscriptionListener) sDelegate).getProductId());

        billingClient = new BillingManager(skuIds, new BillingResultListener(this));
        prefs = LemonUtilities.sApplicationContext.getSharedPreferences(
                "GPSM", Context.MODE_PRIVATE);
        int numLaunch = getLaunchCount();
        // Counting stops at Integer.MAX_VALUE, so the stored count never overflows to a negative
        // number.
        if (numLaunch != Integer.MAX_VALUE) {
            prefs.edit().putInt("launch_count", numLaunch + 1).apply();
        }
        long firstLaunch = prefs.getLong("first_launch_timestamp", 0L);
        // A stored 0 means no time was ever written, so the first-launch time is set only once.
        if (firstLaunch == 0L) {
            prefs.edit().putLong("first_launch_timestamp", (new Date()).getTime()).apply();
        }
    }

    public void checkActiveSubscriptionOrShowPurchaseActivity(@Nullable Activity showOnActivity) {
        String message = "checkActiveSubscriptionOrShowPurchaseActivity"
                + ", fromActivity=" + showOnActivity
                + ", mShowingOnActivity=" + showingActivity
                + ", isConnectionReady=" + billingClient.connected;
        int n = getLaunchCount();
        LogUtil2.logInt("shouldSkipSubscriptionCheck, launchCount=", n);
        if (n <= launchCountThreshold) {
            return;
        }
        // A null argument reuses the activity remembered from an earlier call; when none is
        // remembered, the check is dropped.
        if (showOnActivity != null) {
            showingActivity = showOnActivity;
        } else if (showingActivity == null) {
            return;
        }
        subscriptionCheckPending = false;

        // When already connected, the chain goes straight to the SKU query; otherwise only a
        // connection setup is started here.
        if (billingClient.connected) {
            querySkuDetails();
        } else {
            billingClient.setupBillingConnection();
        }
    }

    /**
     * querySkuDetails and queryPurchases hand off to each other without looping: purchase history
     * for "subs" is queried only once skuDetails is cached, and until then the SKU details are
     * fetched first.
     */
    public final void querySkuDetails() {
        if (skuDetails != null) {
            queryPurchases();
        } else {
            billingClient.querySkuDetails(skuIds, "subs");
        }
    }

    public final void queryPurchases() {
        if (skuDetails == null) {
            querySkuDetails();
        } else {
            billingClient.queryPurchaseHistory("subs");
        }
    }

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void unregisterSubscriptionActivity(PurchaseActivity activity) {
        String message = "unregisterSubscriptionActivity, activity=" + activity
                + ", mPurchaseActivity=" + purchaseActivity;
        // The field is cleared only when it holds this same instance, so a late unregister from a
        // replaced activity cannot drop the newer one.
        if (purchaseActivity == activity) {
            purchaseActivity = null;
        }
    }

    public void registerSubscriptionActivity(PurchaseActivity activity) {
        String message = "registerSubscriptionActivity, activity=" + activity
                + ", mPurchaseActivity=" + purchaseActivity;
        // Registering the current activity again does nothing; otherwise the previous one is
        // finished, the new one gets the cached details, which may still be null, and a query
        // refreshes them.
        if (purchaseActivity == activity) {
            return;
        }
        if (purchaseActivity != null) {
            purchaseActivity.finish();
        }

        purchaseActivity = activity;
        purchaseActivity.onSkuDetailsUpdated(skuDetails);
        querySkuDetails();
    }

    public void purchaseSubscription(String productId, Activity purchaseActivity) {
        AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Started",
                "productId", productId);
        if (billingClient.connected) {
            BillingManager.BillingResult code = billingClient.launchBillingFlow(productId, purchaseActivity);
            // A user cancel is not reported; any other failure shows a toast formatted with 1 and
            // the response code and logs errorCode "1_" plus the code, so code 3 logs "1_3".
            if (!code.isOk() && !code.isUserCanceled()) {
                Context context = LemonUtilities.sApplicationContext;
                String errorFormat = context.getString(R.string.subscription_manager_purchase_failed_text_format);
                String errMsg = String.format(errorFormat, 1, code.mCode);
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Failed",
                        "errorCode", "1_" + code.mCode);
            }
        } else {
            // When not connected, "-1" is logged and a reconnect is started, but the purchase
            // itself is not retried.
            Toast.makeText(purchaseActivity, R.string.subscription_manager_toast_unable_to_connect_text, Toast.LENGTH_SHORT).show();
            AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Failed",
                    "errorCode", "-1");
            billingClient.setupBillingConnection();
        }
    }

    public final void checkSubscription2(BillingManager.BillingResult responseCode, List<BillingManager.PurchaseHistoryRecord> purchaseList) {
        LogUtil2.startMessage("checkSubscription, listSize=").append(purchaseList != null ? purchaseList.size() : "(null)").toString();
        // A failed history query disconnects billing and ends the check with nothing reported to
        // sDelegate.
        if (!responseCode.isOk()) {
            billingClient.disconnect();
            return;
        }
        // One verdict per record is collected here, and the final report waits until the count
        // equals purchaseList.size().
        final List<Boolean> resultList = new ArrayList<>();
        // An empty history reports no subscription and no expiry date right away.
        if (purchaseList.size() == 0) {
            handleSubscriptionCheckResult(false, null);
            return;
        }
        for (final BillingManager.PurchaseHistoryRecord purchaseInfo : purchaseList) {
            final String productId = purchaseInfo.sku;
            final String token = purchaseInfo.mToken;
            final Callback<JSONObject> callback = new Callback<JSONObject>() {
                @Override
                public void onResult(JSONObject response) {
                    Date expiryDate = null;
                    // isActive starts true, so a null response counts the purchase as active; only
                    // a parsed response can mark it inactive, when success is false or the expiry
                    // time is not after now.
                    boolean isActive = true;
                    if (response != null) {
                        try {
                            boolean success = response.getBoolean("success");
                            long expiryTimeMillis = response.getJSONObject("data").getLong("expiryTimeMillis");
                            expiryDate = new Date(expiryTimeMillis);
                            isActive = success && expiryDate.after(new Date());
                        } catch (JSONException ex) {
                            LogUtil2.startMessage("checkSubscription(): Unable to parse json object, response=").append(response.toString()).toString();
                        }
                    }

                    resultList.add(isActive);
                    // The expiry date reported is the one from whichever response completes last;
                    // with two records where the first reply is active with an expiry and the
                    // second is null, the result is true with a null date.
                    if (resultList.size() == purchaseList.size()) {
                        boolean hasValidSubscription = resultList.contains(true);
                        handleSubscriptionCheckResult(hasValidSubscription, expiryDate);
                    }
                }
            };

            Uri uri = Uri.parse(GpiapEndpoints.get().getSecondaryEndpointUrl());
            String packageName = LemonUtilities.sApplicationContext.getPackageName();
            JSONObject payload = new JSONObject();
            try {
                payload.put("packageName", packageName);
                payload.put("subscriptionId", productId);
                payload.put("token", token);
            } catch (JSONException ex) {
                String errMsg = "VerifySubscriptionFromBackend(): Unable to compose payload, packageName=" + packageName
                        + ", subscriptionId=" + productId + ", token=" + token;
                continue;
            }

            RelayFetcher.postJson(uri.toString(), payload, response -> {
                JSONObject json = null;
                // A transport error or a status outside 200 to 299 passes null, and a 2xx body
                // that fails to parse also passes null because json is left unset.
                if (response.errorCode != 0 || response.statusCode < 200 || response.statusCode >= 300) {
                    callback.onResult(null);
                } else {
                    try {
                        json = new JSONObject(response.body);
                    } catch (JSONException ex) {
                        LogUtil2.startMessage("VerifySubscriptionFromBackend(): Unable to parse response, response=").append(response.body).toString();
                    }
                    callback.onResult(json);
                }
            });
        }
    }

    public final void handleSkuDetails(BillingManager.BillingResult code, List<BillingManager.SkuDetails> skuDetailsList) {
        LogUtil2.startMessage("handleSkuDetails, listSize=").append(skuDetailsList != null ? skuDetailsList.size() : "(null)").toString();
        if (!code.isOk()) {
            billingClient.disconnect();
            return;
        }

        // A successful reply with a null list leaves the cached details in place and does nothing
        // further.
        if (skuDetailsList != null) {
            skuDetails = skuDetailsList;
            if (purchaseActivity != null) {
                purchaseActivity.onSkuDetailsUpdated(skuDetails);
            }
            queryPurchases();
        }
    }

    public final void reportIAPData(String productId, String purchaseToken, String orderId, String originalJson) {
        Toast.makeText(LemonUtilities.sApplicationContext, R.string.subscription_manager_toast_purchase_succeeded_text, Toast.LENGTH_SHORT).show();

        // Purchase data is posted to the primary endpoint, while checkSubscription2 verifies
        // records against the secondary one.
        Uri uri = Uri.parse(GpiapEndpoints.get().getEndpointUrl());
        LogUtil2.startMessage("reportIAPDataToBackend() called, uri = ").append(uri.toString())
                .append(", purchaseToken=").append(purchaseToken).toString();

        String deviceId = LemonUtilities.getDeviceId();
        String puffinId = BrowserClient.instance.getPuffinIdText();
        String packageName = LemonUtilities.sApplicationContext.getPackageName();
        JSONObject payload = new JSONObject();
        try {
            payload.put("deviceId", deviceId);
            payload.put("puffinId", puffinId);
            payload.put("packageName", packageName);
            payload.put("productId", productId);
            payload.put("token", purchaseToken);
            payload.put("orderId", orderId);
            payload.put("originalJson", originalJson);
        } catch (JSONException ex) {
            StringBuilder builder = new StringBuilder();
            builder.append("reportIAPDataToBackend(): Unable to compose payload, deviceId=");
            builder.append(deviceId);
            builder.append(", puffinId=");
            builder.append(puffinId);
            builder.append(", packageName=");
            LogUtil2.appendFields(builder, packageName, ", productId=", productId, ", token=");
            LogUtil2.appendFields(builder, purchaseToken, ", orderId=", orderId, ", originalJson=");
            builder.append(originalJson).toString();

            // When the payload cannot be built, the backend report is skipped, but purchase
            // history is still queried again and completion is still logged, just as on the normal
            // path.
            queryPurchases();
            AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Completed",
                    "productId", productId);
            return;
        }

        RelayFetcher.postJson(uri.toString(), payload, response -> {
            // The response only feeds a log message; the history query and analytics event below
            // do not depend on it.
            boolean success = response.errorCode == 0
                    && response.statusCode >= 200 && response.statusCode < 300;
            String logMessage = String.format(Locale.ENGLISH,
                    "reportIAPDataToBackend(): API responded with success = %s, errCode=%d, statusCode=%d, payload=%s",
                    Boolean.toString(success),
                    response.errorCode,
                    response.statusCode,
                    payload.toString());
        });

        // Purchase history is queried again so that the new purchase is included in the next
        // verification.
        queryPurchases();
        AnalyticsLogger2.logEventWithParam("Subscription_Purchase_Completed",
                "productId", productId);
    }

    public final void handleSubscriptionCheckResult(boolean hasValidSubscription, Date expiryDate) {
        String message = "onSubscriptionCheckResult hasValidSubscription=" + hasValidSubscription;
        ((PremiumModeManager.SubscriptionListener) sDelegate).isSubscriptionCheckEnabled();
        ((PremiumModeManager.SubscriptionListener) sDelegate).onSubscriptionChecked(hasValidSubscription);
        // The expiry date goes to the delegate only when a backend response supplied one.
        if (expiryDate != null) {
            ((PremiumModeManager.SubscriptionListener) sDelegate).onExpiryDateUpdated(expiryDate);
        }
    }
}
