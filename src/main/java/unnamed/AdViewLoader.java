/*
 * Builds and loads a view-based ad through a mediation adapter. startLoad hands the request to the
 * adapter together with a callback tied to this loader. createAd wraps the current view in an ad
 * component, starts view tracking and connects the slot's listener to the component's events.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class AdViewLoader implements AdapterLoaderBase {
    public final Config factory;
    public View view;
    public final Context context;

    public AdViewLoader(Context context, Config config) {
        super();
        this.factory = config;
        this.context = context;
    }

    @Override
    public final Object createAd(AdRequestConfig config, AdRequest request, AdapterSlot slot) {
        // The component gets the view as it is when this runs, a method reference that reads the
        // adapter's video controller later, and the request's first format, so request.formats
        // must not be empty.
        AdComponent component = this.factory.newComponent(new MediationAdapterConfig(config, request, slot.slotId), new AdViewParams(this.view, null, ((MediationAdapter) slot.adapter)::getVideoController, request.formats.get(0)));
        ((AdComponentImpl) component).viewTrackerProvider.get().trackView(this.view);
        ((AdEventSink) slot.listener).attach(component.getEventSource());
        return component.getAd();
    }

    @Override
    public final void startLoad(AdRequestConfig config, AdRequest request, AdapterSlot slot) {
        ((MediationAdapter) slot.adapter).loadAd(request.adapterId, request.adapterConfig.toString(), config.requestInfo.spec.requestParcel, new ContextHolder(this.context), new AdLoadCallback(this, slot, null), (AdEventListener) slot.listener, config.requestInfo.spec.adOptionsParcel);
    }
}
