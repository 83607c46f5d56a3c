/*
 * Resolves a dependency from a name and an integer key, and returns null when nothing matches. An
 * entry in the primary map wins whatever the key. Otherwise key 1 defers to a fallback resolver,
 * but only while the config carries a bridge config. Key 4 looks in the native processors before
 * the native providers. Results taken from the other maps are wrapped so that callers always
 * receive a ResolvedComponent dependency.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Map;

public final class ComponentResolver implements Resolver<ResolvedComponent> {
    public final AppConfig2 config;
    public final Map<String, Dependency<ResolvedComponent>> primaryProviders;
    public final Map<String, Dependency<AdPresenter>> nativeProviders;
    public final Map<String, NativeAdProcessor<AdPresenter>> nativeFactories;
    public final Provider3<Resolver<Preferences2>> fallbackResolverProvider;

    public ComponentResolver(Map<String, Dependency<ResolvedComponent>> primaryProviders,
                             Map<String, Dependency<AdPresenter>> nativeProviders,
                             Map<String, NativeAdProcessor<AdPresenter>> nativeFactories,
                             Provider3<Resolver<Preferences2>> fallbackResolverProvider,
                             AppConfig2 config) {
        this.primaryProviders = primaryProviders;
        this.nativeProviders = nativeProviders;
        this.nativeFactories = nativeFactories;
        this.fallbackResolverProvider = fallbackResolverProvider;
        this.config = config;
    }

    @Override
    @Nullable
    public final Dependency<ResolvedComponent> resolve(int key, String name) {
        Dependency<ResolvedComponent> dependency = primaryProviders.get(name);
        if (dependency != null) {
            return dependency;
        }
        switch (key) {
            case 1:
                if (config.bridgeConfig != null) {
                    // The fallback resolver is fetched from its provider on each key-1 lookup and
                    // queried with the same key and name.
                    Dependency<Preferences2> fallbackDependency = fallbackResolverProvider.get().resolve(key, name);
                    if (fallbackDependency == null) {
                        return null;
                    }
                    return ResolvedComponent.fromDependency(fallbackDependency);
                }
                return null;
            case 4:
                // A processor takes precedence over a plain provider of the same name, and its
                // output is adapted through the ResolvedComponent constructor.
                NativeAdProcessor<AdPresenter> factory = nativeFactories.get(name);
                if (factory != null) {
                    return new AdaptingFactory<>(factory, ResolvedComponent::new);
                }

                Dependency<AdPresenter> componentDependency = nativeProviders.get(name);
                if (componentDependency != null) {
                    return ResolvedComponent.fromDependency(componentDependency);
                }
                return null;
            default:
                return null;
        }
    }
}
