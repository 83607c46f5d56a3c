package unnamed;

import android.view.View;

import com.fenvoro.singletab.SingleTabMainView;

/**
 * A tap on the single-tab screen's connection message offers the connection log for sending.
 */
public class NoConnectionTextClickListener implements View.OnClickListener {

    public final SingleTabMainView mainView;

    public NoConnectionTextClickListener(SingleTabMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        CollectionUtils.sendConnectionLog(mainView.mActivity);
    }
}
