/*
 * Fetches a result from every registered update source and attaches a timing listener to each one
 * when the timing flag is on. It wraps the collected results in a FutureList. It then passes that
 * future, a CallableWrapper around a QualitySignalsCallable built from the results and the input,
 * and the executor to oa.a, whose return value is the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerBroadcaster<T>
{
    public final Executor executor;
    public final Set<UpdateSource<? extends ResultCallback4<T>>> loadedJs;
    
    public ListenerBroadcaster(final Executor executor, final Set<UpdateSource<? extends ResultCallback4<T>>> loadedJs) {
        this.executor = executor;
        this.loadedJs = loadedJs;
    }
    
    public final AsyncResult<T> collect(final T t) {
        // Sized to the source count, since exactly one result is added per source, in the set's
        // iteration order.
        final ArrayList list = new ArrayList(this.loadedJs.size());
        for (final UpdateSource<? extends ResultCallback4<T>> updateSource : this.loadedJs) {
            final AsyncResult<? extends ResultCallback4<T>> asyncResult = updateSource.fetch();
            final Flag<Boolean> timingFlag = AdFlags.timingEnabled;
            // The flag is read once per source, and the start time is taken just after that
            // source's fetch() call.
            if (ProviderSettings.instance.flags.getBool(timingFlag).booleanValue()) {
                final long elapsedRealtime = ((jw) OmidSdkHolder.instance.clock).elapsedRealtime();
                asyncResult.addListener(new TimingListener(updateSource, elapsedRealtime), ExecutorFactory.executor);
            }
            list.add(asyncResult);
        }
        final FutureList futureList = new FutureList<>(list);
        final QualitySignalsCallable qualitySignalsCallable = new QualitySignalsCallable(list, t);
        final Executor executor = this.executor;
        return oa.a(futureList.future, new CallableWrapper(qualitySignalsCallable), executor);
    }
}
