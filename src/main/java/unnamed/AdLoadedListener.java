/*
 * Wraps another AdLoadListener. On load it marks the owning AdHolder as loaded, forwards the event
 * to the delegate, and then notifies the holder's loadedCallback.
 */
package unnamed;

public final class AdLoadedListener implements AdLoadListener {
    public final AdHolder owner;
    public AdLoadListener delegate;

    public AdLoadedListener(AdHolder owner, AdLoadListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onAdLoaded() {
        this.owner.loaded = true;
        this.delegate.onAdLoaded();
        this.owner.loadedCallback.notifyLoaded();
    }
}
