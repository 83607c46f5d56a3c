package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Constructs multibinding output {@code Set<String>} for banner configuration.
 */
public final class BannerSetProvider implements InstanceFactory {
    public final InstanceProvider<AdSettings> settingsProvider;


    /**
     * Instantiates a new banner set provider.
     *
     * @param settingsProvider the settings provider
     */
    public BannerSetProvider(InstanceProvider<AdSettings> settingsProvider) {

        this.settingsProvider = settingsProvider;
    }


    @Override
    public final Object get() {
        Set result;


        // The settings are read on every get(). The set holds "banner" only when a bridge config
        // is present; otherwise it is empty, never null.
        if (settingsProvider.get().bridgeConfig != null) {
            result = Collections.singleton("banner");
        } else {
            result = Collections.emptySet();

        }
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;

    }
}
