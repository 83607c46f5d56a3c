package unnamed;

import android.view.View;

import com.fenvoro.googleplaybilling.CallToActionFragment;

/**
 * Starts the purchase of the monthly subscription from the call-to-action page.
 */
public class PurchaseClickListener implements View.OnClickListener {
    public final CallToActionFragment fragment;

    public PurchaseClickListener(CallToActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SubscriptionManager.Holder.INSTANCE.purchaseSubscription(PremiumModeManager.subscriptionSku, fragment.getActivity());
    }
}
