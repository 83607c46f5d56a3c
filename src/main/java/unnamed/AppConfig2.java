/*
 * Immutable configuration snapshot built from an AppConfigBuilder. It holds optional
 * sub-configurations and two string-keyed maps, one for headers and one for action bindings. The
 * constructor reads the builder's fields once, and lookups by action type go through findBinding.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;

public final class AppConfig2 {
    /**
     * Shared instance built from a builder with no settings applied.
     */
    public static final AppConfig2 DEFAULT = new AppConfigBuilder().build();

    @Nullable
    public final AdSettings adSettings;
    @Nullable
    public final TrackingConfig trackingConfig;
    @Nullable
    public final CacheConfig cacheConfig;
    public final SimpleArrayMap<String, HeaderEntry> headers;
    public final SimpleArrayMap<String, ActionBinding> bindings;
    @Nullable
    public final BridgeConfig bridgeConfig;
    @Nullable
    public final ConfigLogger logger;

    public AppConfig2(AppConfigBuilder builder, AppConfigBuilderAccess builderWrapper) {
        this.adSettings = builder.adSettings;
        this.trackingConfig = builder.trackingConfig;
        this.cacheConfig = builder.cacheConfig;
        // Both maps are copied into new SimpleArrayMaps, so later edits to the builder's maps do
        // not reach this object.
        this.headers = new SimpleArrayMap<>(builder.headers);
        this.bindings = new SimpleArrayMap<>(builder.bindings);
        this.bridgeConfig = builder.bridgeConfig;
        this.logger = builder.logger;
    }

    /**
     * Returns null when no binding is registered for the given action type.
     */
    @Nullable
    public final ActionBinding findBinding(String actionType) {
        return bindings.get(actionType);
    }
}
