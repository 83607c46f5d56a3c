/*
 * Keeps the premium flag in AppSettings in step with a monthly subscription check. The constructor
 * registers the instance as sInstance and installs a SubscriptionListener as SubscriptionManager's
 * delegate, so check results and expiry dates flow back into settings. attachWhenReady retries
 * every second until BrowserClient.instance exists and is connected, then keeps the activity and
 * starts the check-or-purchase flow. A check result posts a PremiumChangeEvent and clears that
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;

import java.util.Date;

public class PremiumModeManager {
    public static String subscriptionSku = "lemon_free_sub_pro_monthly";

    public static String LOGTAG = "PremiumModeM";
    public static PremiumModeManager sInstance;
    public Activity activity = null;
    /**
     * A Handler made this way binds to the Looper of the thread that builds the manager, so all
     * the delayed retries run on that thread.
     */
    public Handler mHandler = new Handler();

    public PremiumModeManager() {
        sInstance = this;
        SubscriptionManager.sDelegate = new SubscriptionListener();
        SubscriptionManager.Holder.INSTANCE.launchCountThreshold = 0;
    }

    public class SubscriptionListener implements SubscriptionManager.SubscriptionDelegate {
        public String getSubscriptionId() {
            return subscriptionSku;
        }

        public String getProductId() { return subscriptionSku; }

        public boolean isSubscriptionCheckEnabled() {
            return true;
        }

        public void onSubscriptionChecked(boolean hasValidSubscription) {
            handleSubscriptionCheckResult(hasValidSubscription);
        }

        public void onExpiryDateUpdated(Date expiryDate) {
            updateSubscriptionExpiryDate(expiryDate);
        }

        public void onRetryCheck() {
            // A retry is scheduled as a NotifyRunnable holding this listener, 1000 ms later.
            mHandler.postDelayed(new NotifyRunnable(this), 1000L);
        }
    }

    public void subscribe(Activity activity) {
        SubscriptionManager.Holder.INSTANCE.purchaseSubscription(subscriptionSku, activity);
    }

    private void handleSubscriptionCheckResult(final boolean hasValidSubscription) {
        AppSettings.preferences.setPremiumModeEnabled(hasValidSubscription);
        // The flag is saved before the event is posted, so isPremium already gives the new answer
        // when subscribers handle it.
        ScopeHolder.get(LemonUtilities.sApplicationContext).dispatcher.post(new PremiumChangeEvent());
        // The activity is kept only from attachWhenReady until a check result arrives.
        this.activity = null;
    }

    private void updateSubscriptionExpiryDate(Date expiryDate) {
        AppSettings.preferences.setPremiumModeExpiryDate(expiryDate);
    }

    public static boolean isPremium() {
        return AppSettings.preferences.isPremiumModeEnabled();
    }

    public void attachWhenReady(final Activity activity) {
        // Retry until the browser client is connected
        if ((BrowserClient.instance == null) || (!BrowserClient.instance.isConnected()))
        {
            // Each retry posts a new AttachRunnable for the same activity, one second apart, for
            // as long as the client is missing or disconnected.
            mHandler.postDelayed(new AttachRunnable(this, activity), 1000L);
        }
        else
        {
            this.activity = activity;
            SubscriptionManager.Holder.INSTANCE.checkActiveSubscriptionOrShowPurchaseActivity(this.activity);
        }
    }
}
