/*
 * Singleton provider that builds a new AdWorkerThreadFactory on every get call rather than caching
 * one, after checking it is not null.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryProvider implements Provider2 {
    public static final ThreadFactoryProvider INSTANCE = new ThreadFactoryProvider();

    @Override
    public final Object get() {
        ThreadFactory adWorkerThreadFactory = new AdWorkerThreadFactory();
        Preconditions.checkNotNull((Object) adWorkerThreadFactory, "Cannot return null from a non-@Nullable @Provides method");
        return adWorkerThreadFactory;
    }
}
