package unnamed;

import android.view.View;

import com.fenvoro.googleplaybilling.SubscriptionPurchaseActivity;

/**
 * The purchase screen's close button: closes it when it may be dismissed.
 */
public class PurchaseCloseClickListener implements View.OnClickListener {
    public final SubscriptionPurchaseActivity activity;

    public PurchaseCloseClickListener(SubscriptionPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SubscriptionPurchaseActivity.checkDismissable(activity)) {
            activity.finish();
        }
    }
}
