/*
 * Runnable that, when run, tells the shared TaboolaJs instance that updating content has completed
 * for the stored bridge.
 */
package unnamed;

import com.taboola.android.js.TaboolaJs;

public class ContentUpdateTask implements Runnable {
    public final TaboolaWebBridge bridge;

    public ContentUpdateTask(TaboolaWebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        TaboolaJs.ourInstance.updateContentCompleted(this.bridge);
    }
}
