/*
 * Provider whose get() returns the module's config each time, rejecting a null config with the
 * given message.
 */
package unnamed;

public final class ProvidesValueFactory implements Provider2 {
    public final ModuleHolder module;

    public ProvidesValueFactory(final ModuleHolder module) {
        this.module = module;
    }

    public static ProvidesValueFactory create(final ModuleHolder moduleHolder) {
        return new ProvidesValueFactory(moduleHolder);
    }

    public static AppConfig2 provideChecked(final ModuleHolder moduleHolder) {
        AppConfig2 config = moduleHolder.config;
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    @Override
    public final Object get() {
        // The field is read on every call, so a config set on the module after creation is still
        // returned.
        return provideChecked(this.module);
    }
}
