/*
 * Handles a click in the sponsor dialog for a rewarded ad slot. It cancels the dialog, clears the
 * controller's reference to it and resets the ad state to IDLE. It then acts on the controller's
 * choiceIndex, not on the which argument: 0 shows the rewarded ad, 1 starts a premium
 * subscription, and any other value depends on the ad reason. Each branch logs an analytics event
 * tagged with the slot's ad unit tag.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.TabManager;

public class SponsorDialogClickListener implements DialogInterface.OnClickListener {
    public final AdController adController;
    public final AdController.RewardedAdSlot slot;

    public SponsorDialogClickListener(AdController adController, AdController.RewardedAdSlot slot) {
        this.adController = adController;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.adController.sponsorDialog = null;
        this.adController.adState = AdController.AdState.IDLE;
        // The state is reset before the switch, so showRewardedAd is called with the controller
        // already IDLE.
        switch (this.adController.choiceIndex) {
            case 0:
                AnalyticsLogger2.logEventWithParam("RewardedAd_SponsorDialog_watchAdSelected", "adUnitTag", this.slot.adUnitTag);
                this.adController.showRewardedAd(this.slot, true);
                return;
            case 1:
                AnalyticsLogger2.logEventWithParam("RewardedAd_SponsorDialog_purchasePremiumSelected", "adUnitTag", this.slot.adUnitTag);
                PremiumModeManager.sInstance.subscribe(this.adController.mActivity);
                // DeferredRunnable receives this listener and runs later on the controller's
                // handler, after subscribe has returned.
                this.adController.mHandler.post(new DeferredRunnable(this));
                return;
            default:
                AnalyticsLogger2.logEventWithParam("RewardedAd_SponsorDialog_closePageOrDisableFlashSelected", "adUnitTag", this.slot.adUnitTag);
                // Flash content only shows a toast, a listed site closes the active tab, and any
                // other reason falls back to showing the ad.
                if (this.adController.adReason == AdController.AdReason.FLASH_CONTENT) {
                    Toast.makeText(this.adController.mActivity, R.string.flash_disabled_message, Toast.LENGTH_LONG).show();
                    return;
                } else if (this.adController.adReason == AdController.AdReason.LISTED_SITE) {
                    TabManager manager = this.adController.mActivity.getTabManager();
                    manager.onTabRequestClose(manager.getActiveTab());
                    return;
                } else {
                    this.adController.showRewardedAd(this.slot, true);
                    return;
                }
        }
    }
}
