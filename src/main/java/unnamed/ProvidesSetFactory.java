/*
 * Provides a listener set by passing the current target and executor from two providers to the
 * module's provideListeners. A null result is rejected. Each get() calls the module again, and
 * create() only forwards to the constructor.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ProvidesSetFactory implements ValueFactory {

    public final ListenerModule module;
    public final ValueProvider<ListenerTarget> targetProvider;
    public final ValueProvider<Executor> executorProvider;

    public ProvidesSetFactory(
            ListenerModule module, ValueProvider<ListenerTarget> targetProvider, ValueProvider<Executor> executorProvider) {
        this.module = module;
        this.targetProvider = targetProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Set set = module.provideListeners(targetProvider.get(), executorProvider.get());
        // A null set fails here with the given message, so callers of get() always receive a
        // non-null set.
        ProvisionChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

    public static ProvidesSetFactory create(
            ListenerModule module, ValueProvider<ListenerTarget> targetProvider, ValueProvider<Executor> executorProvider) {
        return new ProvidesSetFactory(module, targetProvider, executorProvider);
    }
}
