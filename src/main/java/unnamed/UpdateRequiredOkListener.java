/*
 * Dialog click handler that runs LemonUtilities.prepareFinish on the listener's activity and then
 * finishes it, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.LemonUtilities;

public class UpdateRequiredOkListener implements DialogInterface.OnClickListener {
    public final UpdateChangedListener listener;

    public UpdateRequiredOkListener(final UpdateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        LemonUtilities.prepareFinish(this.listener.activity);
        this.listener.activity.finish();
    }
}
