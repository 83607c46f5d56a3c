// Stand-in for the Play billing library's BillingBroadcastManager (not served by any registry):
// holds the purchases-updated listener and the PURCHASES_UPDATED receiver. Only a broadcast that
// the caller (a test) sends itself brings purchases in; Play Store sends none here.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastRegistrar {
    public final Context context;
    public final Registration registration;

    public BroadcastRegistrar(Context context, ConnectionStateListener listener) {
        this.context = context;
        this.registration = new Registration(this, listener);
    }

    public ConnectionStateListener getListener() {
        return registration.listener;
    }

    public static BroadcastReceiver receiverOf(Registration registration) {
        return registration;
    }

    public void destroy() {
        if (registration.registered) {
            context.unregisterReceiver(registration);
            registration.registered = false;
        }
    }

    public static final class Registration extends BroadcastReceiver {
        public final Registration outer;
        public final BroadcastRegistrar owner;
        public final ConnectionStateListener listener;
        public boolean registered;

        Registration(BroadcastRegistrar owner, ConnectionStateListener listener) {
            this.outer = this;
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            int code = BillingHelper.getResponseCode(extras, "BillingBroadcastManager");
            ResponseResult.Builder builder = ResponseResult.newBuilder();
            builder.responseCode = code;
            builder.debugMessage = BillingHelper.getDebugMessage(extras, "BillingBroadcastManager");
            listener.onPurchasesUpdated(builder.build(), purchasesOf(extras));
        }

        private static List<PurchaseData> purchasesOf(Bundle extras) {
            if (extras == null) {
                return null;
            }
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            List<PurchaseData> purchases = new ArrayList<PurchaseData>();
            if (data == null) {
                return purchases;
            }
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new PurchaseData(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : null));
                } catch (org.json.JSONException e) {
                    BillingHelper.logWarning("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                    return null;
                }
            }
            return purchases;
        }
    }
}
