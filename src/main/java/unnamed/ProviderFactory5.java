/*
 * Each get call asks the stored ContextConfig for a builder via toBuilder and returns it, failing
 * with the Preconditions message if that builder is null.
 */
package unnamed;

public final class ProviderFactory5 implements Provider2 {
    public final ContextConfig provider;

    public ProviderFactory5(ContextConfig provider) {
        this.provider = provider;
    }

    public static ProviderFactory5 create(ContextConfig provider) {
        return new ProviderFactory5(provider);
    }

    @Override public final Object get() {
        ContextConfig.Builder builder = provider.toBuilder();
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
