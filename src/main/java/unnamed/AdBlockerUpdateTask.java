package unnamed;

import com.fenvoro.lemonade.BrowserClient;

/**
 * Hands the stored ad blocker flag to the engine's settings.
 */
public class AdBlockerUpdateTask implements Runnable {
    public final StartPageManager manager;

    public AdBlockerUpdateTask(StartPageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BrowserClient client = BrowserClient.instance;
        if (client != null) {
            client.settings.adBlocker = AppSettings.preferencesStore.prefs.getBoolean("enable_ad_blocker", false);
            client.applySettings();
        }
    }
}
