/*
 * Holds thirteen collaborators passed in at construction and uses them to wire one Request's
 * delegate, listeners and trackers in bindView. bindView hands several stored fields straight to
 * the delegate's configure call, next to fresh callback objects that each keep a reference back to
 * this binder. It then adds touch and click listeners, optional view tracking, visibility
 * listeners, the active-view handler and a result listener. The visibility and result listeners
 * all run on the single stored executor. fetchAdRequest needs no binder instance: it installs a
 * completion listener bound to a MutableValue, dispatches an event and returns that value.
 */
package unnamed;

import java.util.concurrent.Executor;

//This class binds ad renderer related items together
public final class AdViewBinder {

    public final AdScheduler scheduler;

    public final AdRequestPool loader;

    public final BundleStateStore eventSink;

    public final AdClickAction clickHandler;

    public final AdTouchAction touchHandler;

    public final Executor executor;

    public final VisibilityTracker visibilityTracker;

    public final ActiveViewSignaler viewabilityReporter;

    public final ViewInflater renderer;

    public final MainThreadDispatcher asyncDispatcher;

    public final AdLoggingExecutor options;

    public final AdSetup runtimeState;

    public final DisplayDurationSignal bridge;

    public AdViewBinder(
            AdScheduler adScheduler,
            AdRequestPool adRequestFuturePool,
            BundleStateStore creativeSignalStorage,
            AdClickAction onAdClickAction,
            AdTouchAction onAdTouchAction,
            Executor executor,
            VisibilityTracker viewVisibilityBinder,
            ActiveViewSignaler activeViewSignaler,
            ViewInflater viewInflater,
            MainThreadDispatcher mainThreadExecutor,
            AdLoggingExecutor loggingExecutor,
            AdSetup setup,
            DisplayDurationSignal displayDurationSignal
    ) {
        scheduler = adScheduler;
        loader = adRequestFuturePool;
        eventSink = creativeSignalStorage;
        clickHandler = onAdClickAction;
        touchHandler = onAdTouchAction;
        this.executor = executor;
        visibilityTracker = viewVisibilityBinder;
        viewabilityReporter = activeViewSignaler;
        renderer = viewInflater;
        asyncDispatcher = mainThreadExecutor;
        options = loggingExecutor;
        runtimeState = setup;
        bridge = displayDurationSignal;
    }

    /**
     * Static accessor for the loader field; a null binder throws NullPointerException.
     */
    public static AdRequestPool getLoader(AdViewBinder binder) {
        return binder.loader;
    }

    /**
     * The same MutableValue is given to the FutureCompletionListener and returned, so whatever
     * that listener stores into it is what the caller observes.
     */
    public static AsyncResult<?> fetchAdRequest(Request uiContext, String eventType, String jsonData) {
        MutableValue fadPipelineConnection = new MutableValue<>();
        // The listener is installed before dispatchEvent runs, so a completion reported during the
        // dispatch still reaches the returned value.
        uiContext.getAdDelegate().setCompletionListener(new FutureCompletionListener(fadPipelineConnection));
        uiContext.dispatchEvent(eventType, jsonData, null);
        return fadPipelineConnection;
    }

    // Wires the delegate, listeners and trackers onto the given ad view
    public final void bindView(Request adWebView, boolean shouldEnableCreativeSignals) {

        // Each Binder*Callback is created fresh with this binder, so every call gets new callback
        // objects; eventSink, clickHandler, renderer and options are passed in as stored.
        adWebView.getAdDelegate().configure(
                new BinderRenderCallback(this),
                eventSink,
                clickHandler,
                new BinderTouchCallback(this),
                new BinderMessageCallback(this),
                shouldEnableCreativeSignals,
                null,
                renderer,
                new BinderRequestCallback(this),
                options
        );

        adWebView.setOnTouchListener(new AdTouchListener(this));

        adWebView.setOnClickListener(new ClickHandler(this));

        // Track the ad view only while the view tracking flag is on
        if (PreferenceFlags.instance.flagValues.get(AdFlags.VIEW_TRACKING).booleanValue()) {
            ViewTracker adView = runtimeState.viewTracker;
            // A setup without a ViewTracker skips tracking even when the flag is on.
            if (adView != null) {
                adView.track(adWebView.getView());
            }
        }

        // The view itself is registered as a request listener, and like the visibility and result
        // listeners below it runs on the stored executor.
        visibilityTracker.addRequestListener(adWebView, executor);
        visibilityTracker.addVisibilityListener(new AdViewVisibilityCallback(adWebView), executor);
        // The view is attached to the tracker only after both listeners are registered.
        visibilityTracker.attachView(adWebView.getView());

        // Set event listener for 'trackActiveViewUnit' command
        adWebView.addHandler("/trackActiveViewUnit", new EventForwarder(this, adWebView));

        viewabilityReporter.register(adWebView);

        // Listens for results of the main-thread dispatcher on behalf of this view.
        asyncDispatcher.addListener(new AdViewResultCallback(adWebView), executor);
    }
}
