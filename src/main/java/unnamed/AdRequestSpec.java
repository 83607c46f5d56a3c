/*
 * Freezes an ad request builder into an object whose fields cannot be reassigned. The constructor
 * copies most builder fields as they are, with three exceptions: it rebuilds the request parcel to
 * merge in the builder's test flag, falls back to the native options for video options, and keeps
 * native options only when a format list exists. buildAdViewOptions later turns the publisher view
 * options, if present, into an app-event bridge.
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
import java.util.Set;

public final class AdRequestSpec {
    public final int adType;
    public final String adUnitId;
    @Nullable
    public final zzacd videoOptions;
    public final zzxz requestParcel;
    public final zzyd adOptionsParcel;
    public final ArrayList<String> formats;
    public final ArrayList<String> customTemplateIds;
    public final PublisherAdViewOptions publisherViewOptions;
    public final zzady nativeOptions;
    @Nullable
    public final zzaiy contentOptions;
    public final String appId;
    public final String sessionId;
    public final Set<String> testDeviceIds;
    @Nullable
    public final MediationAdConfig mediationAd;
    public final MediaContentConfig mediaContent;

    public AdRequestSpec(AdRequestSpecBuilder builder, AccessMarker marker) {
        this.adOptionsParcel = builder.adOptionsParcel;
        this.adUnitId = builder.adUnitId;
        this.mediationAd = builder.mediationAd;
        // A new parcel is built rather than reusing the builder's. Every field is copied unchanged
        // except cR, which becomes the OR of the parcel's cR and the builder's testRequest; for
        // example, cR false and testRequest true gives true.
        this.requestParcel = new zzxz(
                builder.requestParcel.versionCode,
                builder.requestParcel.yU,
                builder.requestParcel.extras,
                builder.requestParcel.zU,
                builder.requestParcel.AU,
                builder.requestParcel.BU,
                builder.requestParcel.CU,
                builder.requestParcel.cR || builder.testRequest,
                builder.requestParcel.DU,
                builder.requestParcel.EU,
                builder.requestParcel.FU,
                builder.requestParcel.GU,
                builder.requestParcel.HU,
                builder.requestParcel.IU,
                builder.requestParcel.JU,
                builder.requestParcel.KU,
                builder.requestParcel.LU,
                builder.requestParcel.MU,
                builder.requestParcel.NU,
                builder.requestParcel.OU,
                builder.requestParcel.PU);
        // Video options set directly win; only when they are null are they taken from the native
        // options' pS, and they stay null when both are absent.
        zzacd zzacd = builder.videoOptions;
        if (zzacd == null && builder.nativeOptions != null) {
            zzacd = builder.nativeOptions.pS;
        }
        this.videoOptions = zzacd;
        this.formats = builder.formats;
        this.customTemplateIds = builder.customTemplateIds;
        // With no format list, native options are dropped even if the builder had some. With a
        // list, missing native options are replaced by a default built from an empty
        // NativeAdConfig builder, so nativeOptions is non-null exactly when formats is non-null.
        if (this.formats == null) {
            this.nativeOptions = null;
        } else {
            zzady zzady = builder.nativeOptions == null
                    ? new zzady(new NativeAdConfig(new NativeAdConfig.Builder(), null))
                    : builder.nativeOptions;
            this.nativeOptions = zzady;
        }
        this.appId = builder.appId;
        this.sessionId = builder.sessionId;
        this.adType = builder.adType;
        this.publisherViewOptions = builder.publisherViewOptions;
        this.mediaContent = builder.mediaContent;
        this.contentOptions = builder.contentOptions;
        this.testDeviceIds = builder.testDeviceIds;
    }

    /**
     * Returns null when no publisher view options were set; otherwise wraps the binder held in
     * their eR through AppEventBridgeStub.fromBinder.
     */
    public final AppEventBridge buildAdViewOptions() {
        return this.publisherViewOptions == null ? null : AppEventBridgeStub.fromBinder(this.publisherViewOptions.eR);
    }
}
