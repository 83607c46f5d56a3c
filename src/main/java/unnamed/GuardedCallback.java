/*
 * Wraps a DispatchCallback so it runs only while its DispatchGuard reports active.
 */
package unnamed;

public final class GuardedCallback extends AbstractDispatchCallback {
    public final DispatchGuard guard;
    public final DispatchCallback callback;

    public GuardedCallback(DispatchGuard guard, DispatchCallback callback) {
        this.guard = guard;
        this.callback = callback;
    }
    @Override
    public final void dispatch() {
        // Nothing is forwarded when the guard is inactive or the callback is null, so dispatch can
        // be called at any time without side effects.
        if (DispatchGuard.isActive(guard)) {
            if (this.callback != null) {
                this.callback.dispatch();
            }
        }

    }
}
