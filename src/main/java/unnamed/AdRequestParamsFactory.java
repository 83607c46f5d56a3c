/*
 * Supplies the AdRequestParams held by a ServiceHolder from the given provider, and rejects a null
 * value instead of passing it on.
 */
package unnamed;

public final class AdRequestParamsFactory implements Provider2 {

    public final Provider3<ServiceHolder> provider;

    public AdRequestParamsFactory(ServiceModule module, Provider3<ServiceHolder> provider2) {
        this.provider = provider2;
    }

    public static AdRequestParamsFactory create(ServiceModule module, Provider3<ServiceHolder> provider2) {
        return new AdRequestParamsFactory(module, provider2);
    }

    @Override
    public final Object get() {
        // The holder is fetched again on each get(), so the params always come from whatever
        // holder the provider returns now.
        AdRequestParams params = this.provider.get().adRequestParams;
        Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return (AdRequestParams) params;
    }
}
