/*
 * Waits on each future in list order and passes the shared value to every non-null ResultCallback4
 * the futures yield. The same value is returned after all callbacks have run, and the callbacks
 * act on it in place.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class QualitySignalsCallable implements Callable {
    public final List futures;
    public final Object value;

    public QualitySignalsCallable(List list, Object obj) {
        this.futures = list;
        this.value = obj;
    }

    @Override
    public final Object call() throws Exception {
        List list = this.futures;
        Object obj = this.value;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Every element must be a SignalFuture, or the cast throws ClassCastException.
            Future future = (SignalFuture) iterator.next();
            try {
                // get blocks until that future completes, so the callbacks run one at a time on
                // the calling thread.
                ResultCallback4 callback = (ResultCallback4) future.get();
                if (callback != null) {
                    callback.onResult(obj);
                }
            } catch (InterruptedException | ExecutionException e) {
                // The first failure is logged and rethrown wrapped in an Exception. Later
                // callbacks then never run, while earlier ones have already changed the value.
                Preconditions.logError("Derive quality signals error.", e);
                throw new Exception(e);
            }
        }
        return obj;
    }
}
