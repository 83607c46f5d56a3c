package unnamed;

import android.view.View;

import com.fenvoro.googleplaybilling.SubscriptionPurchaseActivity;

/**
 * The purchase screen's close button: closes it when it may be dismissed.
 */
public class CloseClickListener2 implements View.OnClickListener {
    public final SubscriptionPurchaseActivity activity;

    public CloseClickListener2(SubscriptionPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SubscriptionPurchaseActivity.checkDismissable(activity)) {
            activity.finish();
        }
    }
}
