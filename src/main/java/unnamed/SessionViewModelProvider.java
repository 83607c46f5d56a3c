package unnamed;

import android.os.Bundle;

/**
 * Builds a fresh session component for each ad request and returns that component's ad provider.
 * The request builder is shared and its host and extras are overwritten on every call.
 */
public final class SessionViewModelProvider extends AdProviderBase<PreparedAd> {
    public final ContextConfig.Builder requestBuilder;
    public final PageLoader component;
    public final ResourceLoader callback;
    public final ModuleHolder sessionRepo;
    public SessionViewModelProvider(PageLoader component, ModuleHolder sessionRepo, ContextConfig.Builder requestBuilder, ResourceLoader callback) {
        super();
        this.component = component;
        this.sessionRepo = sessionRepo;
        this.requestBuilder = requestBuilder;
        this.callback = callback;
    }

    @Override
    public final AsyncResult<PreparedAd> provide(AdRequestSpec newConfig, Bundle existingState) {
        SessionComponentBuilder builder = this.component.newSessionBuilder();
        // The built context config comes from the builder as filled here, so host and extras must
        // be set before build().
        this.requestBuilder.host = newConfig;
        this.requestBuilder.extras = existingState;
        builder.contextConfig = requestBuilder.build();
        ResourceLoader callback = this.callback;
        // Both dependencies are checked before the component is built, and a missing one throws
        // NullPointerException.
        if (callback == null) {
            throw new NullPointerException();
        } else {
            builder.resourceLoader = callback;
            ModuleHolder sessionRepo = this.sessionRepo;
            if (sessionRepo == null) {
                throw new NullPointerException();
            } else {
                builder.moduleHolder = sessionRepo;
                SessionComponent component = (SessionComponent) builder.build();
                return component.adProvider.get();
            }
        }
    }
}
