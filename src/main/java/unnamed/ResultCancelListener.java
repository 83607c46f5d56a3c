/*
 * Dialog click handler that sets result code 2 on the save-password responder, whatever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class ResultCancelListener implements DialogInterface.OnClickListener {

    public final PuffinPage.SavePasswordResponder activity;

    public ResultCancelListener(SaveLoginDialog dialog, PuffinPage.SavePasswordResponder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(2);
    }
}
