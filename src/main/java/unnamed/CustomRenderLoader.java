package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Loads ads that are drawn by a custom render handler. canLoad accepts a request only when the
 * handler and the request's render content exist. load builds an ad component around a blank view,
 * starts a render session from its impression, click, event, tracking and config parts, and
 * returns a result linked to the session chain and carrying the component's ad.
 */
public final class CustomRenderLoader implements Dependency<RenderedAd> {
    public final Context context;
    public final Config factory;
    public final ConfigSource configSource;
    public final TaskExecutor taskExecutor;
    @Nullable
    public final CustomRenderHandler customRenderHandler;

    public CustomRenderLoader(Context context, Config factory, ConfigSource synSource, TaskExecutor taskExecutor, @Nullable CustomRenderHandler customRenderHandler) {
        super();
        this.context = context;
        this.factory = factory;
        this.configSource = synSource;
        this.taskExecutor = taskExecutor;
        this.customRenderHandler = customRenderHandler;
    }

    @Override
    public final boolean canLoad(AdRequestConfig config, AdRequest request) {
        // This must be true before load is called, because load reads renderSettings without a
        // null check.
        return (this.customRenderHandler == null || request.renderSettings == null || request.renderSettings.renderContent == null) ? false : true;
    }

    @Override
    public final AsyncResult<RenderedAd> load(AdRequestConfig config, AdRequest request) {
        // A fresh placeholder View is created for each load. The ad is shown by the custom
        // renderer, not through a real ad view.
        View usingView = new View(this.context);
        AdComponent loader = this.factory.newComponent(new MediationAdapterConfig(config, request, null), new CustomRenderViewParams(this, usingView, null, NoVideoController.INSTANCE, request.formats.get(0)));
        CustomRenderManager customRenderManager = new CustomRenderManager(((AdComponentImpl) loader).impressionProvider.get(), ((AdComponentImpl) loader).clickProvider.get(), ((AdComponentImpl) loader).adEventProvider.get(), ((AdComponentImpl) loader).viewTrackerProvider.get(), ((AdComponentImpl) loader).adConfigProvider.get());

        CustomRenderSession session = new CustomRenderSession(customRenderManager, request.renderSettings.renderUrl, request.renderSettings.renderContent);
        // The chain is logged as CUSTOM_RENDER_SYN at start and CUSTOM_RENDER_ACK at finish, and
        // CustomRenderStarter runs on taskExecutor.
        FutureChain sessionCompleteFuture = configSource.start(LogSource.CUSTOM_RENDER_SYN).execute(new CustomRenderStarter(this, session), taskExecutor).finish(LogSource.CUSTOM_RENDER_ACK);
        RenderedAd result = loader.getAd();

        // The ad already built by the component is wrapped in an immediate future and chained
        // after the session future.
        return sessionCompleteFuture.transformToFuture(new ImmediateFuture(result)).createTask();
    }

}
