/*
 * Produces the asynchronous result for an ad request: build assembles a fresh component from the
 * page loader, gives it the request config and extras plus the collaborators held since
 * construction, then returns the result supplied by the created component.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

/**
 * Ad component provider
 */
public final class AdComponentProvider extends AsyncAdLoader<Preferences2> {
    public final PageLoader pageLoader;
    public final ContextConfig.Builder builderFactory;
    public final ValueHolder dataSource;
    public final ResourceLoader listener;
    public final ModuleHolder adSlot;
    public final RewardSource rewardSource;
    public final ViewGroup parentView;

    public AdComponentProvider(PageLoader pageLoader, ContextConfig.Builder builderFactory, ValueHolder dataSource, ResourceLoader listener, ModuleHolder adSlot, RewardSource rewardSource, @Nullable ViewGroup parentView) {
        this.pageLoader = pageLoader;
        this.builderFactory = builderFactory;
        this.dataSource = dataSource;
        this.listener = listener;
        this.adSlot = adSlot;
        this.rewardSource = rewardSource;
        this.parentView = parentView;
    }

    @Override
    public final AsyncResult<Preferences2> build(AdRequestConfig2 adRequestConfig, Bundle bundle) {
        AdComponentBuilder component = pageLoader.newComponentBuilder();
        // This is the shared builder, not a copy: each call overwrites host and extras before
        // build() reads them.
        ContextConfig.Builder builder = builderFactory;
        builder.host = adRequestConfig;
        builder.extras = bundle;
        component.contextConfig = builder.build();
        component.setResourceLoader(listener);
        component.setValueHolder(dataSource);
        component.setModuleHolder(adSlot);
        component.rewardModule = new RewardModule(rewardSource);
        // parentView may be null, as the constructor allows, and is passed on unchanged.
        component.viewModule = new ParentViewModule(parentView);
        // The cast requires create() to return an AdComponent.
        return ((AdComponent) component.create()).resultProvider.get();
    }
}
