package unnamed;

import android.view.View;

import com.fenvoro.app.MultiTabActivity;

/**
 * "No" button of the rating prompt: sends the reply and closes the prompt.
 */
public class JuryNoListener implements View.OnClickListener {
    public final MultiTabActivity activity;

    public JuryNoListener(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MultiTabActivity.sendJuryVote(activity, false);
        MultiTabActivity.getJuryDialog(activity).dismiss();
    }
}
