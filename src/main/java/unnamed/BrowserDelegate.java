package unnamed;

import android.content.Context;

/**
 * The app's bookmark delegate for the browser client.
 */
public class BrowserDelegate extends NoOpBookmarkDelegate {
    public final AppLifecycleHandler handler;

    public BrowserDelegate(AppLifecycleHandler handler, Context context, ActivityLifecycleManager manager) {
        super(context, manager);
        this.handler = handler;
    }
}
