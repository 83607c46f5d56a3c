/*
 * Immutable bundle of an ad request config, an ad request and the adapter class name to use.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class MediationAdapterConfig {
    public final AdRequestConfig adSource;
    public final AdRequest adListener;
    public final String adapterClassName;

    public MediationAdapterConfig(AdRequestConfig adSource, AdRequest adListener, @Nullable String adapterClassName) {
        this.adSource = adSource;
        this.adListener = adListener;
        // A null name falls back to a fixed default adapter class, so this field is never null.
        this.adapterClassName = adapterClassName == null
                ? "com.google.ads.mediation.admob.AdMobAdapter"
                : adapterClassName;
    }
}
