/*
 * Exposes the wrapped module's viewConfig as a NativeJsExecutor. The static method and get follow
 * the same steps, reading the field, passing it to Log2.a and returning it, so callers can use
 * either form.
 */
package unnamed;

public final class ProviderModuleFactory implements Preconditions {

    public final JsonViewConfig module;

    public ProviderModuleFactory(JsonViewConfig module) {
        this.module = module;
    }

    public static NativeJsExecutor provideNativeJsExecutor(JsonViewConfig module) {
        NativeJsExecutor viewConfig = module.viewConfig;
        Log2.a(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }

    @Override
    public final Object get() {
        NativeJsExecutor viewConfig = module.viewConfig;
        Log2.a(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }
}
