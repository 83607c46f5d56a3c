/*
 * When the authentication dialog is cancelled, clears the activity's stored dialog reference and
 * tells the browser client.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.app.PuffinActivity;

public class PuffinCancelListener implements DialogInterface.OnCancelListener {

    public final PuffinActivity activity;

    public PuffinCancelListener(PuffinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cleared first, so the client callback runs with no dialog held.
        PuffinActivity.setAuthDialog(this.activity, null);
        this.activity.browserClient.onDialogCancelled();
    }
}
