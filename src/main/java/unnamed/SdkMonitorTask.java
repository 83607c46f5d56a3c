/*
 * Runnable that, when run, passes its stored message to nf on the SDK monitor manager of the
 * shared TaboolaJs instance.
 */
package unnamed;

import com.taboola.android.js.TaboolaJs;

public class SdkMonitorTask implements Runnable {

    public final String message;

    public SdkMonitorTask(TaboolaWebBridge taboolaWebBridge, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        TaboolaJs.ourInstance.getSdkMonitorManager().nf(message);
    }

}
