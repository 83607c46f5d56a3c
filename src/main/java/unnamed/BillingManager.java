/*
 * Wraps a billing client that binds to the Play Store in-app billing service, queries SKU details
 * and purchase history, launches purchases and acknowledges them. Each outcome reaches the
 * caller's Listener as a BillingResult. setupBillingConnection creates billingClient, and every
 * other operation casts that field to BackoffController, so setup must run first. Successful SKU
 * queries fill skuDetailsMap through handleSkuDetails, and launchBillingFlow accepts only SKUs
 * found there. The handle methods turn raw ResponseResult and JSON-backed records into the plain
 * Purchase, PurchaseHistoryRecord and SkuDetails types before calling the Listener.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.fenvoro.lemonade.LemonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager  {

    /**
     * Replaced by a new BackoffController on each setup that gets past the early returns; the
     * query, purchase and acknowledge methods dereference it without a null check.
     */
    public BillingClient2 billingClient = null;
    /**
     * When true, setupBillingConnection reports code 0 straight away instead of reconnecting;
     * disconnect clears it.
     */
    public boolean connected = false;
    /**
     * Set when a setup attempt starts and cleared only by disconnect; while set, further setup
     * calls return without any callback.
     */
    public boolean connecting = false;
    public Listener mListener = null;

    /**
     * Keyed by SKU id and rebuilt from scratch on each successful handleSkuDetails, so a SKU
     * absent from the latest query can no longer be purchased.
     */
    public HashMap<String, SkuInfo> skuDetailsMap = new HashMap<String, SkuInfo>();

    /**
     * Only stores the listener; no connection is made until setupBillingConnection is called.
     */
    public BillingManager(List<String> subSkus, Listener listener) {

        mListener = listener;
        connected = false;
    }

    public void setupBillingConnection() {

        LogUtil2.startBuilder("setupBillingConnection, mConnectionReady=").append(connected).append(", mConnecting=").append(connecting).toString();

        // Returns silently, so a caller waiting on onResult gets nothing from this call.
        if (connecting)
            return;

        if (connected) {
            // Code 0 is what BillingResult.isOk treats as success.
            BillingResult billingResult = new BillingResult(0, "");
            mListener.onResult(billingResult);
            return;
        }

        connecting = true;
        Context context = LemonUtilities.sApplicationContext;
        ConnectionStateListener connectionStateListener = new ConnectionStateListener(this);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The context check above runs before this, so an IllegalArgumentException leaves any
        // previous billingClient in place.
        billingClient = new BackoffController(context, 0, 0, true, connectionStateListener);

        final BillingClient2 billingManager = billingClient;
        final BillingConnectionListener billingConnectionListener = new BillingConnectionListener(this);
        BackoffController backoffController = (BackoffController) billingManager;
        // Exactly one outcome per path: ready gives OK, state 1 gives CLIENT_CONNECTING, state 3
        // gives SERVICE_DISCONNECTED, and any other state attempts a bind.
        if(backoffController.isReady()) {
            BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingConnectionListener.handle(ViewState.OK);
        } else {
            // 1: connecting, 3: closed
            int state = backoffController.clientState;
            if(state == 1) {
                BillingHelper.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                billingConnectionListener.handle(ViewState.CLIENT_CONNECTING);
            } else if(state == 3) {
                BillingHelper.logWarning("BillingClient", "Client was already closed and can\'t be reused. Please create another instance.");
                billingConnectionListener.handle(ViewState.SERVICE_DISCONNECTED);
            } else {
                // Marked as connecting before binding, so a nested call sees state 1 instead of
                // starting a second bind.
                backoffController.clientState = 1;
                BroadcastRegistrar broadcastRegistrar = backoffController.broadcastManager;
                BroadcastRegistrar.Registration registration = broadcastRegistrar.registration;
                Context context2 = broadcastRegistrar.context;
                IntentFilter purchasesUpdatedFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the PURCHASES_UPDATED receiver from being registered
                // twice on the same registration.
                if(!registration.registered) {
                    context2.registerReceiver(BroadcastRegistrar.receiverOf(registration.outer), purchasesUpdatedFilter);
                    registration.registered = true;
                }

                BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
                // Stored on the controller before bindService, which needs this connection object.
                backoffController.serviceConnection = backoffController.new BillingServiceConnection(billingConnectionListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                PackageManager pm = backoffController.applicationContext.getPackageManager();
                List resolveInfos = pm.queryIntentServices(serviceIntent, 0);
                // Only the first resolved service is used, and only when it belongs to the
                // com.android.vending package and names a class.
                if(resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo resolveInfo = (ResolveInfo)resolveInfos.get(0);
                    if(resolveInfo.serviceInfo != null) {
                        String packageName = resolveInfo.serviceInfo.packageName;
                        String className = resolveInfo.serviceInfo.name;
                        if("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent intent = new Intent(serviceIntent);
                            intent.setComponent(componentName);
                            intent.putExtra("playBillingLibraryVersion", backoffController.libraryVersion);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // here without calling billingConnectionListener itself.
                            if(backoffController.applicationContext.bindService(intent, backoffController.serviceConnection, 1)) {
                                BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                                return;
                            }

                            BillingHelper.logWarning("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            BillingHelper.logWarning("BillingClient", "The device doesn\'t have valid Play Store.");
                        }
                    }
                }

                // Every failed path ends here and reports BILLING_UNAVAILABLE: no matching
                // service, a null serviceInfo, the wrong package, or a refused bind.
                backoffController.clientState = 0;
                BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
                billingConnectionListener.handle(ViewState.BILLING_UNAVAILABLE);
            }
        }
    }

    /**
     * Clearing both flags lets the next setupBillingConnection call build a fresh client rather
     * than returning early.
     */
    public void disconnect() {

        BillingClient2 billingClient2 = billingClient;
        billingClient2.endConnection();
        connecting = false;
        connected = false;
    }

    public void querySkuDetails(List<String> skus, String type) {

        // A null skus list throws NullPointerException here, before any readiness check.
        ArrayList<String> skuArrayList = new ArrayList<String>(skus);

        BillingClient2 baseClient = billingClient;
        SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this);
        BackoffController client = (BackoffController) baseClient;
        // Results come back through SkuDetailsListener. The checks run in order: not ready, then
        // an empty or null type, then scheduling with a 30000 ms limit and QueryTimeoutTask.
        if(!client.isReady()) {
            skuDetailsListener.onSkuDetailsResponse(ViewState.SERVICE_DISCONNECTED, null);
        } else if(TextUtils.isEmpty(type)) {
            BillingHelper.logWarning("BillingClient", "Please fix the input params. SKU type can\'t be empty.");
            skuDetailsListener.onSkuDetailsResponse(ViewState.EMPTY_SKU_TYPE, null);
        } else if((Future) client.executeAsync(new QuerySkuTask(client, type, skuArrayList, skuDetailsListener), 30000L, new QueryTimeoutTask(client, skuDetailsListener)) == null) {
            skuDetailsListener.onSkuDetailsResponse(client.failureResult(), null);
        }

    }

    /**
     * Returns synchronously. OK means the purchase screen was started, not that anything was
     * bought. A null SKU, or one not in skuDetailsMap, gives code -1 "Invalid SKU" without
     * touching the client.
     */
    public BillingResult launchBillingFlow(String sku, Activity activity){
        BillingResult result;

        if(sku != null && skuDetailsMap.containsKey(sku))
        {
            SkuInfo skuDetails = skuDetailsMap.get(sku);
            BuyParams params = new BuyParams();
            params.skuDetails = skuDetails;
            params.oldSku = null;
            params.oldSkuPurchaseToken = null;
            params.accountId = null;
            params.vrPurchaseFlow = false;
            params.prorationMode = 0;
            params.developerId = null;
            BackoffController backoffController = (BackoffController) billingClient;
            ResponseResult result2 = null;

            // Each failure below both notifies the purchase listener through
            // notifyPurchasesFailure and becomes this method's return value.
            if (!backoffController.isReady()) {
                result2 = ViewState.SERVICE_DISCONNECTED;
                backoffController.notifyPurchasesFailure(result2);
            } else {
                // optString yields an empty string, not null, for a missing "type" key, so skuType
                // is null only when skuDetails is.
                String skuType = params.skuDetails == null ? null : params.skuDetails.json.optString("type");
                String skuId= params.skuDetails == null ? null : params.skuDetails.getSku();
                boolean isRewarded = params.skuDetails != null && params.skuDetails.json.has("rewardToken");
                if(skuId == null) {
                    BillingHelper.logWarning("BillingClient", "Please fix the input params. SKU can\'t be null.");
                    result2 = ViewState.NULL_SKU;
                    backoffController.notifyPurchasesFailure(result2);
                } else if(skuType == null) {
                    BillingHelper.logWarning("BillingClient", "Please fix the input params. SkuType can\'t be null.");
                    result2 = ViewState.NULL_SKU_TYPE;
                    backoffController.notifyPurchasesFailure(result2);
                } else if(skuType.equals("subs") && !backoffController.subscriptionsSupported) {
                    BillingHelper.logWarning("BillingClient", "Current client doesn\'t support subscriptions.");
                    result2 = ViewState.SUBSCRIPTIONS_NOT_SUPPORTED;
                    backoffController.notifyPurchasesFailure(result2);
                } else {
                    // params.oldSku was set to null above, so this is false for every purchase
                    // started here.
                    boolean isSubscriptionUpdate = params.oldSku != null;

                    SkuInfo skuDetails2;
                    if(isSubscriptionUpdate && !backoffController.subscriptionUpdateSupported) {
                        BillingHelper.logWarning("BillingClient", "Current client doesn\'t support subscriptions update.");
                        result2 = ViewState.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED;
                        backoffController.notifyPurchasesFailure(result2);
                    } else if((params.vrPurchaseFlow || params.accountId != null || params.developerId != null || params.prorationMode != 0) && !backoffController.extraParamsSupported) {
                        BillingHelper.logWarning("BillingClient", "Current client doesn\'t support extra params for buy intent.");
                        result2 = ViewState.EXTRA_PARAMS_NOT_SUPPORTED;
                        backoffController.notifyPurchasesFailure(result2);
                    } else if(isRewarded && !backoffController.extraParamsSupported) {
                        BillingHelper.logWarning("BillingClient", "Current client doesn\'t support extra params for buy intent.");
                        result2 = ViewState.EXTRA_PARAMS_NOT_SUPPORTED;
                        backoffController.notifyPurchasesFailure(result2);
                    } else {
                        // 41 is the combined length of the two literal pieces, "Constructing buy
                        // intent for " (28) plus ", item type: " (13), added to the SKU and type
                        // lengths.
                        BillingHelper.logVerbose("BillingClient", LogUtil2.concat(skuType.length() + skuId.length() + 41, "Constructing buy intent for ", skuId, ", item type: ", skuType));
                        Future future;
                        // Extra-params clients get a Bundle of options. The skuDetailsToken is
                        // added only when non-empty, and rewarded SKUs also carry rewardToken and
                        // any nonzero childDirected or underAgeOfConsent values.
                        if(backoffController.extraParamsSupported) {
                            Bundle bundle = BillingHelper.buildExtraParams(params, backoffController.iabV9Supported, backoffController.enablePendingPurchases, backoffController.libraryVersion);
                            skuDetails2 = params.skuDetails;
                            if(!skuDetails2.getSkuDetailsToken().isEmpty()) {
                                bundle.putString("skuDetailsToken", skuDetails2.getSkuDetailsToken());
                            }

                            if(isRewarded) {
                                bundle.putString("rewardToken", skuDetails2.json.optString("rewardToken"));
                                if(backoffController.childDirected != 0) {
                                    bundle.putInt("childDirected", backoffController.childDirected);
                                }

                                if(backoffController.underAgeOfConsent != 0) {
                                    bundle.putInt("underAgeOfConsent", backoffController.underAgeOfConsent);
                                }
                            }

                            // buy intent API version
                            int apiVersion;
                            // Version 9 wins over the VR check; for example, no v9 support and no
                            // VR flow gives 6.
                            if(backoffController.iabV9Supported) {
                                apiVersion = 9;
                            } else if(params.isVrPurchaseFlow()) {
                                apiVersion = 7;
                            } else {
                                apiVersion = 6;
                            }

                            // Each path schedules its task with 5000 ms and no timeout task. If a
                            // null future came back, the get below would throw, and the general
                            // catch would report SERVICE_DISCONNECTED.
                            future = backoffController.executeAsync(new BuyIntentExtraParamsTask(backoffController, apiVersion, skuId, skuType, bundle), 5000L, null);
                        } else if (isSubscriptionUpdate) {
                            future = backoffController.executeAsync(new BuyIntentUpdateTask(backoffController, params, skuId), 5000L, null);
                        } else {
                            future = backoffController.executeAsync(new BuyIntentTask(backoffController, skuId, skuType), 5000L, null);
                        }

                        try {
                            Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingHelper.getResponseCode(bundle2, "BillingClient");
                            String responseStr = BillingHelper.getDebugMessage(bundle2, "BillingClient");
                            // A nonzero code goes to the broadcast manager's listener with no
                            // purchases and is also returned. Zero starts ProxyBillingActivity
                            // with the returned BUY_INTENT and the controller's resultReceiver.
                            if(responseCode != 0) {
                                BillingHelper.logWarning("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                ResponseResult.Builder builder = ResponseResult.newBuilder();
                                builder.responseCode = responseCode;
                                builder.debugMessage = responseStr;
                                result2 = builder.build();
                                backoffController.broadcastManager.getListener().onPurchasesUpdated(result2, null);

                            } else {
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", backoffController.resultReceiver);
                                intent.putExtra("BUY_INTENT", (PendingIntent)bundle2.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                result2 = ViewState.OK;

                            }
                        } catch (TimeoutException | CancellationException timeoutError) {
                            // 68 is the length of the fixed text around the SKU; the next catch
                            // uses 69 because "Exception" is one character longer than "Time out".
                            BillingHelper.logWarning("BillingClient", new StringBuilder(skuId.length() + 68).append("Time out while launching billing flow: ; for sku: ").append(skuId).append("; try to reconnect").toString());
                            // Timeouts and cancellations give SERVICE_TIMEOUT. Any other
                            // exception, including a missing or bad BUY_INTENT, falls to the next
                            // catch as SERVICE_DISCONNECTED.
                            result2 = ViewState.SERVICE_TIMEOUT;
                            backoffController.notifyPurchasesFailure(result2);

                        } catch (Exception launchError) {
                            BillingHelper.logWarning("BillingClient", new StringBuilder(skuId.length() + 69).append("Exception while launching billing flow: ; for sku: ").append(skuId).append("; try to reconnect").toString());
                            result2 = ViewState.SERVICE_DISCONNECTED;
                            backoffController.notifyPurchasesFailure(result2);

                        }
                    }
                }
            }

            // Every branch above assigns result2, so it is non-null by this point.
            result = new BillingResult(result2.responseCode, result2.debugMessage);

            if (!result.isOk()) {
                LogUtil2.concatToBuilder("Purchase Subscription failed, sku=", sku, ", code=").append(result.mCode).append(", message=").append(result.mMessage).toString();
            }

        } else {
            LogUtil2.concat("Purchased SKU failed, SKU not found in mSkuDetailsMap, sku=", sku);

            result = new BillingResult(-1, "Invalid SKU");
        }

        return result;

    }

    public void queryPurchaseHistory(String type) {

        // Follows the same order as querySkuDetails: not ready, then scheduling with a 30000 ms
        // limit, where a null Future means failureResult. The type travels with the listener.
        BackoffController timeoutException = (BackoffController) billingClient;
        QueryHistoryListener queryExecutionException = new QueryHistoryListener(this, type);
        if(!timeoutException.isReady()) {
            queryExecutionException.onPurchaseHistoryResponse(ViewState.SERVICE_DISCONNECTED, null);

        } else if((Future) timeoutException.executeAsync(new HistoryTask(timeoutException, type, queryExecutionException), 30000L, new HistoryTimeoutTask(timeoutException, queryExecutionException)) == null) {
            queryExecutionException.onPurchaseHistoryResponse(timeoutException.failureResult(), null);
        }

    }

    public void acknowledgePurchase(String sku, String token, String orderId, String signature) {


        // Only the purchase token is filled in; the developer payload is left null.
        PurchaseTokenRequest request = new PurchaseTokenRequest(null);
        request.developerPayload = null;
        request.purchaseToken = token;
        BackoffController timeoutException = (BackoffController) billingClient;
        PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener(this, sku, token, orderId, signature);
        // Checked in order: not ready, then a null or empty token, then no v9 support. Each check
        // reports through the listener and does no work.
        if(!timeoutException.isReady()) {
            acknowledgeListener.onAcknowledgeResponse(ViewState.SERVICE_DISCONNECTED);

        } else if(TextUtils.isEmpty(request.getPurchaseToken())) {
            BillingHelper.logWarning("BillingClient", "Please provide a valid purchase token.");
            acknowledgeListener.onAcknowledgeResponse(ViewState.INVALID_PURCHASE_TOKEN);

        } else if(!timeoutException.iabV9Supported) {
            acknowledgeListener.onAcknowledgeResponse(ViewState.ACKNOWLEDGE_NOT_SUPPORTED);

        } else if((Future)timeoutException.executeAsync(new AcknowledgeTask(timeoutException, request, acknowledgeListener), 30000L, new AcknowledgeTimeoutTask(timeoutException, acknowledgeListener)) == null) {
                acknowledgeListener.onAcknowledgeResponse(timeoutException.failureResult());
        }

    }

    /**
     * A failed query passes null to onSkuDetails and leaves skuDetailsMap unchanged. A success
     * clears the map first, so a duplicate SKU id keeps only its last entry in the map but appears
     * twice in the list.
     */
    public final void handleSkuDetails(ResponseResult billingResult, List<SkuInfo> skuDetailsList) {

        BillingResult result = new BillingResult(billingResult.responseCode, billingResult.debugMessage);
        if(!result.isOk()) {
            LogUtil2.startBuilder("Query SKU details failed, code=").append(billingResult.responseCode).append(", message=").append(billingResult.debugMessage).toString();
            mListener.onSkuDetails(result, null);

        } else {
            LogUtil2.startBuilder("handleSkuDetails listCount=").append(skuDetailsList.size()).toString();
            skuDetailsMap.clear();
            ArrayList<SkuDetails> listSkuDetails = new ArrayList<SkuDetails>(skuDetailsList.size());
            for (SkuInfo skuDetails : skuDetailsList) {
                LogUtil2.startBuilder("handleSkuDetails sku=").append(skuDetails.getSku()).toString();
                skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                listSkuDetails.add(new SkuDetails(skuDetails.getSku(), skuDetails.json.optString("title"),
                        skuDetails.json.optString("price"), skuDetails.json.optString("description"),
                        skuDetails.json.optLong("price_amount_micros"), skuDetails.json.optString("price_currency_code")));
            }
            mListener.onSkuDetails(result, listSkuDetails);
        }


    }

    /**
     * A non-OK code passes a null list. On success, a null purchasesList throws
     * NullPointerException at size().
     */
    public final void handlePurchasesUpdated(ResponseResult billingResult, List<PurchaseData> purchasesList) {

        BillingResult result = new BillingResult(billingResult.responseCode, billingResult.debugMessage);
        if (!result.isOk()) {
            LogUtil2.startBuilder("onPurchasesUpdated called with non-OK code, code=").append(billingResult.responseCode).append(", message=").append(billingResult.debugMessage).toString();
            mListener.onPurchasesUpdated(result, null);

        } else {
            LogUtil2.startBuilder("updatePurchases listCount=").append(purchasesList.size()).toString();
            ArrayList<Purchase> listPurchases = new ArrayList<Purchase>(purchasesList.size());
            for (PurchaseData purchase : purchasesList) {
                LogUtil2.startBuilder("updatePurchases purchase=").append(purchase.json).toString();
                // The token comes from "token", falling back to "purchaseToken". A purchaseState
                // of 4 maps to 2 and anything else maps to 1, including a missing value, which
                // defaults to 1; for example, 0 becomes 1.
                Purchase newPurchase = new Purchase(purchase.jsonObject.optString("productId"),
                        purchase.jsonObject.optString("orderId"), purchase.jsonObject.optString("token",
                        purchase.jsonObject.optString("purchaseToken")),
                        purchase.jsonObject.optInt("purchaseState", 1) != 4 ? 1 : 2, purchase.json);
                listPurchases.add(newPurchase);
            }

            mListener.onPurchasesUpdated(result, listPurchases);
        } 

    }

    public final void handlePurchaseHistory(ResponseResult billingResult, List<PurchaseHistoryData> listPurchaseHistory, String type) {

        BillingResult result = new BillingResult(billingResult.responseCode, billingResult.debugMessage);
        if(!result.isOk()) {
            LogUtil2.startBuilder("queryPurchaseHistory called with non-OK code, code=").append(billingResult.responseCode).append(", message=").append(billingResult.debugMessage).toString();
            mListener.onPurchaseHistory(result, null);

        } else {
            LogUtil2.startBuilder("handlePurchaseHistory listCount=").append(listPurchaseHistory.size()).toString();
            ArrayList<PurchaseHistoryRecord> listHistory = new ArrayList<PurchaseHistoryRecord>(listPurchaseHistory.size());
            for (PurchaseHistoryData history : listPurchaseHistory) {
                // Uses the same "token" then "purchaseToken" fallback as handlePurchasesUpdated.
                listHistory.add(new PurchaseHistoryRecord(history.json.optString("productId"), history.json.optString("token", history.json.optString("purchaseToken")), history.originalJson));
            }

            mListener.onPurchaseHistory(result, listHistory);
        }


    }

    /**
     * A failure is reported as a purchase update with no list. A success hands the four
     * identifiers to onBuyFlowResult unchanged.
     */
    public final void onAcknowledgePurchaseResponse(ResponseResult billingResult, String sku, String token, String orderId, String signature) {

        BillingResult result = new BillingResult(billingResult.responseCode, billingResult.debugMessage);
        if (!result.isOk()) {
            LogUtil2.concatToBuilder("onAcknowledgePurchaseResponse called with non-OK code, token=", token, ", code=").append(billingResult.responseCode).append(", message=").append(billingResult.debugMessage).toString();
            mListener.onPurchasesUpdated(result, null);

        } else {
            LogUtil2.concat("onAcknowledgePurchaseResponse succeeded, purchaseToken=", token);
            mListener.onBuyFlowResult(result, sku, token, orderId, signature);
        }


    }

    /**
     * An inner class, so each instance needs an enclosing BillingManager. Code 0 is OK, 1 is a
     * user cancel, and launchBillingFlow uses -1 for an unknown SKU.
     */
    public class BillingResult
    {
        public int mCode;
        public String mMessage;


        public BillingResult(int mCode, String mMessage) {
            this.mCode = mCode;
            this.mMessage = mMessage;
        }

        public boolean isOk() { return mCode == 0; }
        public boolean isUserCanceled() { return mCode == 1; }
    }

    /**
     * Holds the product id, order id, token and raw JSON that handlePurchasesUpdated extracts.
     */
    public class Purchase
    {
        public String sku;
        public String orderId;
        public String mToken;
        public String originalJson;


        public Purchase(String sku, String orderId, String token, int purchaseState, String originalJson) {
            this.sku = sku;
            this.orderId = orderId;
            this.mToken = token;
            this.originalJson = originalJson;
        }
    }

    public class PurchaseHistoryRecord
    {
        public String sku;
        public String mToken;

        public PurchaseHistoryRecord(String sku, String token, String originalJson)
        {
            this.sku = sku;
            mToken = token;
        }
    }

    /**
     * priceMicros is in millionths of the currency unit; for example, 990000 stands for 0.99.
     */
    public class SkuDetails
    {
        public String productId;
        public String mTitle;
        public String priceText;
        public String mDescription;
        public long priceMicros;

        public SkuDetails(String sku, String title, String priceStr, String description, long priceAmount, String currency) {
            productId = sku;
            mTitle = title;
            priceText = priceStr;
            mDescription = description;
            priceMicros = priceAmount;
        }
    }

    /**
     * The shown code calls onResult for an already-open connection, and onPurchasesUpdated for
     * purchase updates and for acknowledge failures. onBuyFlowResult is reserved for successful
     * acknowledgements.
     */
    public interface Listener
    {

        public void onResult(@NonNull BillingResult result);
        public void onBuyFlowResult(@NonNull BillingResult result, @NonNull String sku, @NonNull String token, @NonNull String orderId, @NonNull String signature);
        public void onPurchaseHistory(@NonNull BillingResult result, @Nullable List<PurchaseHistoryRecord> purchases);
        public void onSkuDetails(@NonNull BillingResult result, @Nullable List<SkuDetails> skuDetails);
        public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases);
        public void onDisconnected();
    }
}
