package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbai;
import com.google.android.gms.internal.ads.zzyd;

public final class AdRenderer implements AdapterLoaderBase {
    public final Context context;
    public final zzbai clientVersion;
    public final Config adsFactory;

    public AdRenderer(Context context, zzbai clientVersion, Config adsFactory) {
        this.context = context;
        this.clientVersion = clientVersion;
        this.adsFactory = adsFactory;
    }

    @Override
    public final Object renderAd(AdRequestConfig adRequestConfig, AdConfig adConfig, AdapterSlot adapterSlot) {
        Config adsFactory = this.adsFactory;
        AdLoadContext fcs = new AdLoadContext(adRequestConfig, adConfig, adapterSlot.adapterName);
        BannerViewParams rs = new BannerViewParams((View) WrappedObject.unwrap(((MediationAdapter) adapterSlot.adapter).getView()), null, ((MediationAdapter) adapterSlot.adapter)::getVideoController, adConfig.adSizes.get(0));
        BannerAdComponent ads = adsFactory.createBannerAd(fcs, rs);
        ((BannerAdComponentImpl) ads).viewTracker.get().trackView((View) WrappedObject.unwrap(((MediationAdapter) adapterSlot.adapter).getView()));
        ((MediationListenerBridge) adapterSlot.listener).setAdListener(ads.getAdListener());
        return ads.getBannerAd();
    }

    @Override
    public final void loadAd(AdRequestConfig adRequestConfig, AdConfig adConfig, AdapterSlot adapterSlot) {
        zzyd adSize4Ad = AdSizeUtil.toAdSize(this.context, adConfig.adSizes);
        // When hU is below 4100000, the older load call is used, which sends no extras. Otherwise
        // the extras are sent as JSON.
        if (this.clientVersion.hU < 4100000) {
            ((MediationAdapter)adapterSlot.adapter).loadBannerAd(new WrappedObject(this.context), adSize4Ad, adRequestConfig.request.params.adRequest, adConfig.serverParams.toString(), (MediationAdapterListener) adapterSlot.listener);
        } else {
            ((MediationAdapter)adapterSlot.adapter).loadBannerAdWithParams(new WrappedObject(this.context), adSize4Ad, adRequestConfig.request.params.adRequest, adConfig.serverParams.toString(), JsonSerializer.toJson(adConfig.extras), (MediationAdapterListener) adapterSlot.listener);
        }

    }
}
