/*
 * Map-based event handler that ignores the event source and map; on every event it has the
 * binder's viewability reporter track the ad given at construction.
 */
package unnamed;

import java.util.Map;

public final class EventForwarder implements MapEventHandler {
    public final AdViewBinder binder;
    public final TrackedAd trackedAd;

    public EventForwarder(AdViewBinder adViewBinder, TrackedAd trackedAd) {
        this.binder = adViewBinder;
        this.trackedAd = trackedAd;
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        this.binder.viewabilityReporter.track(this.trackedAd);
    }
}
