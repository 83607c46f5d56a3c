/*
 * Notifies every registered listener through onAdImpression on the first start call; later calls
 * do nothing.
 */
package unnamed;

import java.util.Set;

public final class StartOnceBroadcaster extends ListenerSet<AdImpressionListener> {
    public boolean started = false;

    public StartOnceBroadcaster(Set<ValueWithExecutor<AdImpressionListener>> set) {
        super(set);
    }

    /**
     * Being synchronized, two concurrent calls cannot both see started as false and both notify.
     */
    public final synchronized void start() {
        if (!started) {
            forEachListener(AdImpressionListener::onAdImpression);
            started = true;
        }
    }
}
