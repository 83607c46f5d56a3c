package unnamed;

import com.fenvoro.lemonade.BrowserClient;

/**
 * Reloads the client settings when the server's pivot data changes.
 */
public class ServerSettings implements BrowserClient.PivotDataListener {
    public static ServerSettings sInstance;

    public static synchronized ServerSettings get() {
        if (sInstance == null) {
            sInstance = new ServerSettings();
        }
        return sInstance;
    }

    @Override
    public void onPivotDataChanged() {
        if (BrowserClient.instance != null) {
            BrowserClient.instance.loadSettings();
        }
    }
}
