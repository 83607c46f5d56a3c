/*
 * Marks the injected object's web bridge as ready and flushes the events queued before then by
 * calling emitEvent for each stored key and value.
 */
package unnamed;

import com.taboola.android.js.InjectedObject;

import java.util.Map;

public class WebViewInitRunnable implements Runnable {

    public final InjectedObject injectedObject;

    public WebViewInitRunnable(InjectedObject injectedObject) {
        this.injectedObject = injectedObject;
    }

    @Override
    public void run() {
        // Does nothing when no bridge is attached.
        if (injectedObject.mWebViewManager != null) {
            TaboolaWebBridge bridge = injectedObject.mWebViewManager;
            bridge.bridgeReady = true;
            // Events are sent in the map's iteration order; setting pendingEvents to null
            // afterwards means a second run emits nothing.
            if (bridge.pendingEvents != null) {
                for (Map.Entry<String, String> entry : bridge.pendingEvents.entrySet()) {
                    bridge.emitEvent(entry.getKey(), entry.getValue());
                }
            }
            bridge.pendingEvents = null;
        }
    }
}
