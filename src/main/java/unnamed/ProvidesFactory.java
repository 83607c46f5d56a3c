/*
 * Provider that wraps each value from the inner provider in a ValueWithExecutor bound to
 * ExecutorFactory.DEFAULT_EXECUTOR. The module argument is accepted but not stored.
 */
package unnamed;

public final class ProvidesFactory implements Provider2 {
    public final Provider3<ProvidedValue> provider;

    public ProvidesFactory(ModuleSource module, Provider3<ProvidedValue> provider) {
        this.provider = provider;
    }

    public static ProvidesFactory create(ModuleSource module, Provider3<ProvidedValue> provider) {
        return new ProvidesFactory(module, provider);
    }

    @Override
    public final Object get() {
        ProvidedValue value = this.provider.get();
        // A new wrapper is built on every get call.
        ValueWithExecutor t = new ValueWithExecutor<>(value, ExecutorFactory.DEFAULT_EXECUTOR);
        Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable @Provides method");
        return t;
    }
}
