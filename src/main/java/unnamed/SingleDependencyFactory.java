/*
 * Provider that wraps the set of executor-bound ad load listeners in a new ListenerSet on every
 * get call.
 */
package unnamed;

import java.util.Set;

/**
 * This is a factory for {@link ListenerSet}
 */
public final class SingleDependencyFactory implements Provider2 {
    public final Provider3<Set<ValueWithExecutor<AdLoadListener>>> listenersProvider;

    public SingleDependencyFactory(Provider3<Set<ValueWithExecutor<AdLoadListener>>> listenersProvider) {
        this.listenersProvider = listenersProvider;
    }

    @Override
    public final Object get() {
        // The set is fetched on each call, so each ListenerSet gets whatever the provider returns
        // at that moment.
        return new ListenerSet(listenersProvider.get());
    }
}
