/*
 * Keeps a context, clock, version info, dependency holder, log callback and config source.
 * createWebView combines the stored values with an incoming ad request to build a web view Request
 * through WebViewCreator.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;
import com.google.android.gms.internal.ads.zzyd;

public final class WebViewFactory2 {
    public final Context context;
    public final AdClock clock;
    public final zzbai versionInfo;
    public final DependencyHolder eventBus;
    public final LogCallback networkState;
    public final ConfigSource config;

    public WebViewFactory2(
            WebViewCreator component,
            Context context,
            AdRequestConfig2 configHolder,
            AdClock clock,
            zzbai versionInfo,
            DependencyHolder eventBus,
            LogCallback networkState,
            ConfigSource config) {
        this.context = context;
        this.clock = clock;
        this.versionInfo = versionInfo;
        this.eventBus = eventBus;
        this.networkState = networkState;
        this.config = config;
    }

    public final Request createWebView(zzyd adRequest) throws LoadException {
        // Converts the ad request with AdRequestFactory.fromRequest and passes its Fl value and
        // two false flags to WebViewCreator.create. A LifecycleForwarder is attached that holds
        // this factory. Any LoadException thrown during creation propagates to the caller.
        return WebViewCreator.create(context, AdRequestFactory.fromRequest(adRequest), adRequest.Fl, false, false, clock, versionInfo, new LifecycleForwarder(this),
                eventBus, networkState);
    }
}
