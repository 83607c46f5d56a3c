/*
 * Builds a NativeAdAssetFactory from three injected providers. Each get call resolves them again,
 * so every call yields a new instance built from the providers' current values.
 */
package unnamed;

public final class ServiceFactory implements Provider2 {

    public final Provider3<TaskExecutor> firstProvider;
    public final Provider3<ServiceConfig> secondProvider;
    public final Provider3<ClientConfig2> thirdProvider;

    public ServiceFactory(Provider3<TaskExecutor> firstProvider, Provider3<ServiceConfig> secondProvider, Provider3<ClientConfig2> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in constructor order.
        TaskExecutor taskExecutor = this.firstProvider.get();
        ServiceConfig serviceManager = this.secondProvider.get();
        ClientConfig2 config = this.thirdProvider.get();

        return new NativeAdAssetFactory(taskExecutor, serviceManager, config);
    }
}
