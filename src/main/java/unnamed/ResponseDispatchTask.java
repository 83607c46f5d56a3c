/*
 * Runnable that passes its stored JSON object to TaboolaWebBridge.reportDeviceData for its bridge
 * when run. This lets the report be posted to another thread.
 */
package unnamed;

import org.json.JSONObject;

public class ResponseDispatchTask implements Runnable {

    public final TaboolaWebBridge taboolaWebBridge;
    public final JSONObject json;

    public ResponseDispatchTask(TaboolaWebBridge bridge, JSONObject object) {
        this.taboolaWebBridge = bridge;
        this.json = object;
    }

    @Override
    public void run() {
        TaboolaWebBridge.reportDeviceData(taboolaWebBridge, json);
    }
}
