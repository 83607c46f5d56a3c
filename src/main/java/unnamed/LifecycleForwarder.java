/*
 * Forwards host resume and pause events to the host's config, calling onResume or onPause
 * respectively.
 */
package unnamed;

public final class LifecycleForwarder implements LifecycleListener2 {
    public final WebViewFactory2 host;

    public LifecycleForwarder(final WebViewFactory2 host) {
        this.host = host;
    }

    @Override
    public final void onHostResume() {
        this.host.config.onResume();
    }

    @Override
    public final void onHostPause() {
        this.host.config.onPause();
    }
}
