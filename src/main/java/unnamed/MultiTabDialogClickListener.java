/*
 * When clicked, sends a positive jury vote, dismisses the activity's jury dialog, and then opens
 * the market page for the app.
 */
package unnamed;

import android.view.View;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.LemonUtilities;

public class MultiTabDialogClickListener implements View.OnClickListener {
    public final MultiTabActivity activity;

    public MultiTabDialogClickListener(MultiTabActivity multiTabActivity) {
        this.activity = multiTabActivity;
    }

    @Override
    public void onClick(View view) {
        MultiTabActivity.sendJuryVote(activity, true);
        MultiTabActivity.getJuryDialog(activity).dismiss();
        LemonUtilities.openMarketPage(activity);
    }
}
