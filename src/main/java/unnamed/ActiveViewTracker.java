package unnamed;

import java.util.concurrent.Executor;

/**
 * Connects an ad view to active view tracking and registers the
 * track and untrack handlers on it.
 */
public final class ActiveViewTracker {

    public final ViewabilityTracker viewabilityTracker;
    public final Executor executor;
    public final ActiveViewListener activeViewListener;

    /**
     * An instance of the active view tracker.
     *
     * @param executor The executor the listeners run on.
     * @param activeViewListener The active view tracker's active view listener.
     * @param viewabilityTracker The active view tracker's viewability tracker.
     */
    public ActiveViewTracker(Executor executor, ActiveViewListener activeViewListener, ViewabilityTracker viewabilityTracker) {
        this.executor = executor;
        this.viewabilityTracker = viewabilityTracker;
        this.activeViewListener = activeViewListener;
    }

    /**
     * Tracks the view of the given request and registers the active view handlers on it.
     *
     * @param request the request to track, ignored when null
     */
    public final void register(Request request) {
        if (request == null) {
            // A null request is ignored and nothing is registered.
            return;
        }

        // The view is tracked before any listener is added.
        viewabilityTracker.trackView(request.getView());
        viewabilityTracker.addListener(new RequestViewabilityListener(request), executor);
        viewabilityTracker.addListener(new RequestActiveViewListener(request), executor);
        viewabilityTracker.addListener(activeViewListener, executor);
        // The listener is shared, so each register call repoints it to the latest request.
        activeViewListener.request = request;
        // Both handlers get this tracker, so they act on the same viewability tracker and
        // listener.
        request.registerHandler("/trackActiveViewUnit", new StateUpdateCallback(this));
        request.registerHandler("/untrackActiveViewUnit", new UntrackActiveViewHandler(this));
    }
}
