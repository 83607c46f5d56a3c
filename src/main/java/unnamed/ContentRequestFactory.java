/*
 * Abstract factory with three creation hooks: ad requests built from a JsonViewConfig, native
 * requests built from a ConfigBundle, and a FuturePool of NativeJsExecutor; subclasses supply the
 * concrete objects.
 */
package unnamed;

public abstract class ContentRequestFactory {
    public abstract AdRequestTask createAdRequest(
            MediationAdapterConfig mediationAdapterConfig,
            ConfigWrapper configWrapper,
            JsonViewConfig jsonViewConfig);

    public abstract NativeRequestTask createNativeRequest(
            MediationAdapterConfig mediationAdapterConfig,
            ConfigWrapper configWrapper,
            ConfigBundle configBundle);

    public abstract FuturePool<NativeJsExecutor> createSource();
}
