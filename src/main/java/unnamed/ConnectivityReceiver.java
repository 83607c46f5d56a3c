package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoro.lemonade.LemonUtilities;

/**
 * On a connectivity change with a reachable network, the client's connections are refreshed.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final ActivityLifecycleManager manager;

    public ConnectivityReceiver(ActivityLifecycleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (manager.browserClient != null && LemonUtilities.isNetworkReachable()) {
            manager.browserClient.refreshConnections();
        }
    }
}
