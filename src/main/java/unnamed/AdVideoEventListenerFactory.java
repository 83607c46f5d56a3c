/*
 * Builds a fresh AdVideoEventListener per get call, wrapping the VideoEventSource pulled from its
 * provider then rather than at construction.
 */
package unnamed;

public final class AdVideoEventListenerFactory implements fpa {
    public final ppa<VideoEventSource> videoEventSourceProvider;

    public AdVideoEventListenerFactory(ppa<VideoEventSource> videoEventSourceProvider) {
        this.videoEventSourceProvider = videoEventSourceProvider;
    }

    @Override // unnamed.fpa
    public final Object get() {
        return new AdVideoEventListener(this.videoEventSourceProvider.get());
    }
}
