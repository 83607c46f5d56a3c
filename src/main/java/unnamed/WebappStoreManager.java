package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Where the web app store lives. The debug command "wasabi-dev" switches to the development host
 * (preference "dev_host" of "webapp_store").
 */
public class WebappStoreManager {
    public static final String apiUrl = "https://api.webapp-store.example";
    public static final String shareUrl = "https://share.webapp-store.example";
    public static final String PRODUCTION_URL = "https://store.webapp-store.example";
    public static final String DEV_URL = "https://dev.webapp-store.example";

    public static WebappStoreManager sInstance;

    public Context context;

    public static synchronized WebappStoreManager get() {
        if (sInstance == null) {
            sInstance = new WebappStoreManager();
        }
        return sInstance;
    }

    /**
     * Called by the store activity before it creates its page.
     */
    public void attach(Activity activity, Intent intent) {
        context = activity.getApplicationContext();
    }

    public String getBaseUrl() {
        return context.getSharedPreferences("webapp_store", 0).getBoolean("dev_host", false)
                ? DEV_URL : PRODUCTION_URL;
    }
}
