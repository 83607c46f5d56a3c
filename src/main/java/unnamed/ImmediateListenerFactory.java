/*
 * Provider that pairs the no-op ad listener from its provider with the immediate executor,
 * building a new ValueWithExecutor on each get.
 */
package unnamed;

public final class ImmediateListenerFactory implements Provider2 {
    public final Provider3<NoOpAdListener> provider;

    public ImmediateListenerFactory(final Provider3<NoOpAdListener> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        NoOpAdListener listener = provider.get();
        ValueWithExecutor<NoOpAdListener> result = new ValueWithExecutor<>(listener, ExecutorFactory.IMMEDIATE);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
