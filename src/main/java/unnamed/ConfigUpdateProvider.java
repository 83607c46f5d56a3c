/*
 * Produces a configuration update that is already complete, wrapping the stored config with no
 * executor or waiting involved.
 */
package unnamed;

public final class ConfigUpdateProvider implements UpdateSource<ConfigUpdate> {

    public final AdRequestConfig2 provider;

    public ConfigUpdateProvider(AdRequestConfig2 dependency) {
        this.provider = dependency;
    }

    @Override
    public final AsyncResult<ConfigUpdate> requestUpdate() {
        return new CompletedResult<>(new ConfigUpdate(this.provider));
    }
}
