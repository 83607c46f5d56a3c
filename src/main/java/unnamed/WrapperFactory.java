/*
 * Provider whose get fetches a WrapperSource from the injected provider on every call and wraps it
 * in a new ContextWrapper, so no instance is reused.
 */
package unnamed;

public final class WrapperFactory implements Provider2 {
    public final Provider3<WrapperSource> provider;

    public WrapperFactory(Provider3<WrapperSource> provider) {
        this.provider = provider;
    }

    public static WrapperFactory create(Provider3<WrapperSource> provider) {
        return new WrapperFactory(provider);
    }

    @Override // unnamed.Provider2
    public final Object get() {
        WrapperSource config = this.provider.get();
        return new ContextWrapper(config);
    }
}
