package unnamed;

import android.view.View;

import com.fenvoro.app.view.NoConnectionFullView;

/**
 * Action button of the full no-connection banner; for the state that offers it, sends the log.
 */
public class NoConnectionFullClickListener implements View.OnClickListener {
    public final NoConnectionFullView noConnectionView;

    public NoConnectionFullClickListener(NoConnectionFullView noConnectionView) {
        this.noConnectionView = noConnectionView;
    }

    @Override
    public void onClick(View v) {
        if (noConnectionView.connectionState.ordinal() != 2) {
            return;
        }
        CollectionUtils.sendConnectionLog(noConnectionView.getContext());
    }
}
