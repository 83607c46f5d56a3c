/*
 * Supplies the set that the static ListenerModule.provideListenerSet builds from a listener and an
 * executor, each taken from its own provider. get fetches both values and passes the result
 * through NullChecks, so a null set fails there instead of being returned; create is a static
 * shortcut for the constructor.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

/** Provides the set built by {@link ListenerModule} from a listener and an executor. */
public final class CollectionProvider implements InstanceFactory {
    public final InstanceProvider<ModuleListener> listenerProvider;
    public final InstanceProvider<Executor> executorProvider;

    public CollectionProvider(ListenerModule module, InstanceProvider<ModuleListener> listenerProvider, InstanceProvider<Executor> executorProvider) {

        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Creates a new provider.
     *
     * @return The provider.
     */
    public static CollectionProvider create(ListenerModule module, InstanceProvider<ModuleListener> listenerProvider, InstanceProvider<Executor> executorProvider) {

        return new CollectionProvider(module, listenerProvider, executorProvider);
    }

    @Override
    public final Object get() {
        // Both providers are queried again on every call, so each set is built from whatever
        // instances they return at that moment.
        Set result = ListenerModule.provideListenerSet(listenerProvider.get(), executorProvider.get());

        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
