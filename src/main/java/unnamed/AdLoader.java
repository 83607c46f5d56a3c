/*
 * Loads an ad through a chain of asynchronous steps, once canLoad has accepted the request.
 * canLoad accepts only when a renderer source is set and the request's data carries a template.
 * loadAd wraps a ButtonClickListener in a holder and builds a RendererFuture from the request's
 * renderer and template. It then chains a fetch from the config source, a RenderStep run on the
 * scheduler and an acknowledge step, with the result written into a shared MutableValue.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class AdLoader<AdT> implements Dependency<AdT> {
    public final ConfigSource contextProvider;
    public final TaskExecutor scheduler;
    @Nullable
    public final RendererSource rendererSource;
    public final Action<AdT> adFactory;

    public AdLoader(ConfigSource contextProvider, TaskExecutor scheduler, @Nullable RendererSource rendererSource, Action<AdT> action) {
        this.contextProvider = contextProvider;
        this.scheduler = scheduler;
        this.rendererSource = rendererSource;
        this.adFactory = action;
    }

    @Override
    public final AsyncResult<AdT> loadAd(AdRequestConfig adRequestConfig, AdRequest adRequest) {
        MutableValue mutableValue = new MutableValue<>();
        // The holder exists before its listener so the listener can be handed the holder itself,
        // and the listener shares mutableValue with the chain below.
        RenderListenerHolder listenerHolder = new RenderListenerHolder();
        listenerHolder.setListener(new ButtonClickListener(this, mutableValue, adRequestConfig, adRequest, listenerHolder));
        AdConfigData data = adRequest.data;
        RendererFuture rendererFuture = new RendererFuture(listenerHolder, data.renderer, data.template);
        return contextProvider.fetch(LogSource.CUSTOM_RENDER_SYN).andThen(new RenderStep(this, rendererFuture), scheduler).acknowledge(LogSource.CUSTOM_RENDER_ACK).into(mutableValue).build();
    }

    @Override
    public final boolean canLoad(AdRequestConfig adRequestConfig, AdRequest adRequest) {
        AdConfigData adConfigData;
        // These checks cover the data and template that loadAd reads. A null rendererSource, null
        // data or null template each return false, without a null dereference.
        if (this.rendererSource != null && (adConfigData = adRequest.data) != null && adConfigData.template != null) {
            return true;
        }
        return false;
    }
}
