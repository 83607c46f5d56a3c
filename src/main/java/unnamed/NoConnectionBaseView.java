package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Base of the banners that MainView shows while the connection to the server has a problem.
 */
public abstract class NoConnectionBaseView extends FrameLayout {

    /**
     * The banners switch on the ordinal, so the order matters.
     */
    public enum ConnectionState {
        PuffinStatusViewErrorNone(0),
        PuffinStatusViewErrorNeedWifiLogin(R.string.network_test_result_need_wifi_login),
        PuffinStatusViewErrorNoRBSConnection(R.string.server_blocked_error),
        PuffinStatusViewErrorNoNetwork(R.string.no_internet_connection),
        PuffinStatusViewErrorSlowConnecting(R.string.connection_connecting),
        PuffinStatusViewErrorSlowReconnecting(R.string.connection_reconnecting),
        PuffinStatusViewErrorNetworkNotStable(R.string.network_not_reliable);

        public final int titleResId;
        public final int messageResId;

        ConnectionState(int titleResId) {
            this.titleResId = titleResId;
            this.messageResId = 0;
        }
    }

    public ConnectionState connectionState = ConnectionState.PuffinStatusViewErrorNone;

    public NoConnectionBaseView(Context context) {
        super(context);
    }

    public abstract void setState(ConnectionState state);

    public void onDestroy() {
    }
}
