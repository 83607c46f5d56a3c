/*
 * On any signal, starts the owner's impression broadcaster, but only while the owner is still
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakStartListener implements SignalHandler<Object> {
    /**
     * The weak reference keeps this listener from holding the owner in memory; once the owner is
     * collected, signals are ignored.
     */
    public WeakReference<ProvidedValue> ownerRef;

    public WeakStartListener(ProvidedValue owner, AdsLocator adsLocator) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void onSignal(Object signalValue, Map<String, String> metadata) {
        ProvidedValue owner = ownerRef.get();
        if (owner == null) return;

        // The signal value and metadata do not affect what happens; StartOnceBroadcaster itself
        // ensures listeners are notified only once.
        owner.startBroadcaster.start();
    }
}
