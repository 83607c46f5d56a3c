package unnamed;

/**
 * Forwards each call to the touch handler of the given binder.
 */
public final class ForwardingLogger implements EventLogger {
    public final AdViewBinder delegate;

    public ForwardingLogger(AdViewBinder binder) {
        this.delegate = binder;
    }

    @Override
    public final void log(String tag, String message) {
        // touchHandler is read on every call, so a replaced handler receives later messages.
        this.delegate.touchHandler.log(tag, message);
    }
}
