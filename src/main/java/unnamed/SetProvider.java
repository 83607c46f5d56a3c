/*
 * Provides a listener set by passing the current source and executor from their providers to
 * EventModule.provideListenerSet. The result goes through a not-null check before being returned,
 * and create is a static shorthand for the constructor.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SetProvider implements ObjectFactory {
    public final ValueProvider<EventListenerSource> sourceProvider;
    public final ValueProvider<Executor> executorProvider;

    public SetProvider(EventModule module, ValueProvider<EventListenerSource> provider, ValueProvider<Executor> provider2) {
        this.sourceProvider = provider;
        this.executorProvider = provider2;
    }

    public static SetProvider create(EventModule module, ValueProvider<EventListenerSource> provider, ValueProvider<Executor> provider2) {
        return new SetProvider(module, provider, provider2);
    }

    @Override
    public final Object get() {
        Set set = EventModule.provideListenerSet(this.sourceProvider.get(), this.executorProvider.get());
        // The message states that a provider method not marked @Nullable may not return null.
        AdUtil.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
