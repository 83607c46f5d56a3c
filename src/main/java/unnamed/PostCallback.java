package unnamed;

// Callback run with a RequestOwner, Request and ResultFuture
public final class PostCallback implements CompletionListener {

    // Variables to hold the objects being used
    public final RequestOwner tracker;
    public final Request view;
    public final ResultFuture state;

    // Constructor
    public PostCallback(RequestOwner mediaViewTracker, Request adRendererView, ResultFuture sSet) {
        tracker = mediaViewTracker;
        view = adRendererView;
        state = sSet;
    }

    // Attaches the owner's overlay to the view, if both exist, then completes the future
    @Override
    public final void onResult(boolean success) {

        RequestOwner owner1 = this.tracker;
        Request view = this.view;
        ResultFuture state = this.state;

        // spec must be non-null. The success flag is never consulted.
        if (owner1.spec.overlay != null && view.getOverlayHost() != null) {
            view.getOverlayHost().setOverlay(owner1.spec.overlay);
        }

        // The future is completed with its default value on every result, whether or not an
        // overlay was attached.
        state.set(state.defaultValue);
    }
}
