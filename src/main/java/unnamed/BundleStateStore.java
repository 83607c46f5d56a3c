/*
 * Accumulates saved-state Bundles and notifies registered callbacks after each merge; both methods
 * lock the instance, so merges and snapshots never interleave.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleStateStore extends ListenerDispatcher<EmptyCallbacks> implements StateChangeListener {
    public Bundle savedState = new Bundle();

    public BundleStateStore(Set<ValueWithExecutor<EmptyCallbacks>> set) {
        super(set);
    }

    @Override // unnamed.StateChangeListener
    public final synchronized void onStateChanged(String str, Bundle bundle) {
        // Existing keys are overwritten; the string argument is not used.
        this.savedState.putAll(bundle);
        dispatch(EmptyCallbacks::onSavedStateChanged);
    }

    public final synchronized Bundle getSavedState() {
        // Hands out a copy so callers cannot change the stored state outside the lock.
        return new Bundle(this.savedState);
    }
}
