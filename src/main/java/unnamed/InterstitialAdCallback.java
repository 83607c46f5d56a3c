/*
 * Completes an interstitial ad load for its manager. Both outcomes clear the pending load while
 * holding the manager's lock. On failure it notifies the registered listener with an error code
 * and reports the exception; on success it stores the loaded ad and signals it.
 */
package unnamed;

public final class InterstitialAdCallback
        implements ResultCallback {
    public final InterstitialAdManager manager;
    public final Preferences resultHolder;

    public InterstitialAdCallback(InterstitialAdManager manager, Preferences resultHolder) {
        this.manager = manager;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        synchronized (this.manager) {
            InterstitialAdManager.clearPendingLoad(this.manager);
            ((AdListenerRegistry) this.resultHolder).listenerProvider.get().notifyFailure(AdErrors.errorCodeOf(throwable));
            Preconditions.reportException(throwable, "InterstitialAdManagerShim.onFailure");
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // The result must be a ConfigStore; any other type throws ClassCastException before the
        // lock is taken.
        ConfigStore config = (ConfigStore) value;
        synchronized (this.manager) {
            InterstitialAdManager.clearPendingLoad(this.manager);
            InterstitialAdManager.setLoadedAd(this.manager, config);
            config.onLoaded();
        }
    }
}
