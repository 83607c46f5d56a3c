/*
 * Builds a new Session on every get call from three providers: a session source, a set of session
 * listeners and a session config.
 */
package unnamed;

import java.util.Set;

public final class SessionProviderFactory implements Provider2 {
    public final Provider3<SessionSource> sessionProvider;
    public final Provider3<Set<SessionListener>>
            listenersProvider;
    public final Provider3<SessionConfig> configProvider;

    public SessionProviderFactory(
            Provider3<SessionSource> sessionProvider,
            Provider3<Set<SessionListener>>
                    listenersProvider,
            Provider3<SessionConfig> configProvider) {
        this.sessionProvider = sessionProvider;
        this.listenersProvider = listenersProvider;
        this.configProvider = configProvider;
    }

    @Override public final Object get() {
        // The three providers are queried in this order on each call, and their results go
        // straight into the constructor.
        return new Session(
                sessionProvider.get(),
                listenersProvider.get(),
                configProvider.get());
    }
}
