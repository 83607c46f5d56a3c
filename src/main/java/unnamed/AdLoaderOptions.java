/*
 * Collects ad loading settings in public fields and turns them into an AdRequestConfig2 once the
 * required ones are set. Callers fill the fields directly or through setPublisherAdViewOptions,
 * then call build, which checks the unit id, size and request before passing this object to the
 * config constructor.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzacd;
import com.google.android.gms.internal.ads.zzady;
import com.google.android.gms.internal.ads.zzaiy;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.ads.zzyd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AdLoaderOptions {
    public zzacd nativeAdListener;
    public zzady adListener;
    public AdLoadListenerSet adLoadListenerSet;
    public ArrayList<String> customTemplateIds;
    public PublisherAdViewOptions publisherAdViewOptions;
    public zzyd adSize;
    /**
     * Starts at one and is not changed by anything in this class.
     */
    public int adLoaderCount = 1;
    public final Set<String> testDeviceIds = new HashSet<>();
    public ArrayList<String> customClickIds;
    public boolean returnUrlsForImageAssets;
    public String publisherProvidedId;
    public String mediationAdapterName;
    public zzxz adRequest;
    public zzaiy nativeAdOptions;
    public String adUnitId;

    @Nullable
    public AdOptionsListener videoOptions;

    public final AdLoaderOptions setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) {
        this.publisherAdViewOptions = publisherAdViewOptions;
        if (publisherAdViewOptions != null) {
            // Only a non-null options object overwrites these two fields; passing null clears
            // publisherAdViewOptions but keeps the values copied from an earlier call.
            this.returnUrlsForImageAssets = publisherAdViewOptions.cR;
            this.videoOptions = publisherAdViewOptions.dR;
        }

        return this;
    }

    public final AdRequestConfig2 build() {
        // These three fields are checked in this order before the config is built; the other
        // fields may stay unset.
        Preconditions.checkNotNull(this.adUnitId, "ad unit must not be null");
        Preconditions.checkNotNull(this.adSize, "ad size must not be null");
        Preconditions.checkNotNull(this.adRequest, "ad request must not be null");
        return new AdRequestConfig2(this, null);
    }
}
