/*
 * Provides a set that holds the log router paired with its executor when the loggingEnabled flag
 * reads true, and an empty set otherwise. Both providers are queried on every get call, even when
 * the flag is off and the router goes unused.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

@SuppressWarnings("unchecked")
public final class ConditionalSetFactory implements Factory {
    public final Provider3<Executor> executorProvider;

    public final Provider3<LogRouter> dependencyProvider;

    public ConditionalSetFactory(
            Provider3<Executor> executorProvider,
            Provider3<LogRouter> dependencyProvider) {
        this.executorProvider = executorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        Executor executor = executorProvider.get();
        LogRouter router = dependencyProvider.get();
        Flag<Boolean> flag = AdFlags.loggingEnabled;
        // The router is only provided while the flag is on
        Set set;
        // The flag value is looked up on each call rather than cached in this factory.
        if (AdSettings.instance.flagValues.getValue(flag).booleanValue()) {
            set = Collections.singleton(new ValueWithExecutor<>(router, executor));
        } else {
            set = Collections.emptySet();
        }
        NullChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return (Set) set;
    }
}
