/*
 * Runnable that captures an event name and report data, then forwards them to the SDK monitor
 * manager's method b. At run time it also passes the bridge's SDK name and messenger, which are
 * read when the task runs, not when it is built.
 */
package unnamed;

import com.taboola.android.js.TaboolaJs;

public class SdkMonitorReportTask implements Runnable {
    public final TaboolaWebBridge bridge;
    public final String eventName;
    public final String reportData;

    public SdkMonitorReportTask(TaboolaWebBridge bridge, String eventName, String reportData) {
        this.bridge = bridge;
        this.eventName = eventName;
        this.reportData = reportData;
    }

    @Override
    public void run() {
        TaboolaJs.ourInstance.getSdkMonitorManager()
                .b(eventName, bridge.getSdkName(), reportData, TaboolaWebBridge.getMessenger(bridge));
    }
}
