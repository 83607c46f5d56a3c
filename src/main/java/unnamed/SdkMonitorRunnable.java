/*
 * Runnable that, when run, passes its stored event name to lf on the publisher API's SDK monitor
 * manager.
 */
package unnamed;

import com.taboola.android.api.TBPublisherApi;

public class SdkMonitorRunnable implements Runnable {
    public final TBPublisherApi publisherApi;
    public final String eventName;

    public SdkMonitorRunnable(TBPublisherApi publisherApi, String eventName) {
        this.publisherApi = publisherApi;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        publisherApi.getSdkMonitorManager().lf(eventName);
    }
}
