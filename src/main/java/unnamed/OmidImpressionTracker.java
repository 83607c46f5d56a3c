/*
 * Starts an OMID measurement session for an ad container on whichever of ad load or impression
 * comes first. On impression it also sends an onSdkImpression event to the container. All entry
 * points are synchronized on the tracker, so sessionStarted and impressionSession change under one
 * lock. A start attempt that returns early leaves sessionStarted false, so the next load or
 * impression tries again.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.google.android.gms.internal.ads.zzbai;

/**
 * Used to manage an OmidSession.
 */
public final class OmidImpressionTracker implements AdImpressionListener, AdLoadListener {
  public boolean sessionStarted;
  public final Context context;
  @Nullable public final Request adContainer;
  public final AdRequest adConfig;
  @Nullable public OmidSession impressionSession;
  public final zzbai sdkVersion;

  public OmidImpressionTracker(
      Context context,
      @Nullable Request adContainer,
      AdRequest adConfig,
      zzbai sdkVersion) {
    this.context = context;
    this.adContainer = adContainer;
    this.adConfig = adConfig;
    this.sdkVersion = sdkVersion;
  }

  @Override
  public final synchronized void trackImpression() {
    if (!sessionStarted) {
      startOmidSession();
    }

    // Only a created session is needed here. This still holds when the session was created but not
    // started because the container had no view.
    if (adConfig.enabledC
        && impressionSession != null
        && adContainer != null) {
      adContainer.sendEvent(
          "onSdkImpression",
          new ArrayMap<String, String>());
    }
  }

  public final synchronized void startOmidSession() {
    if (!adConfig.enabledC) {
      return;
    }

    if (adContainer == null) {
      return;
    }

    if (!OmidSdkHolder.INSTANCE.omid.isOmidAvailable(context)) {
      return;
    }

    // The version string is the two zzbai fields joined by a dot.
    String omidVersion = new StringBuilder(23).append(sdkVersion.gU).append(".").append(sdkVersion.hU).toString();
    // A media_type of 0 gives a null impression type. Any other value, including the -1 default
    // when the key is absent, gives javascript.
    String impressionType = adConfig.extras.optInt("media_type", -1) == 0 ? null : "javascript";

    impressionSession =
        OmidSdkHolder.INSTANCE.omid.createSession(
            omidVersion,
            adContainer.getWebView(),
            "",
            "javascript",
            impressionType,
            "Google");

    View adView = adContainer.getView();
    if (impressionSession == null || adView == null) {
      return;
    }

    // The view is registered and the session attached to the container before the session starts.
    // sessionStarted becomes true only after all three steps.
    OmidSdkHolder.INSTANCE.omid.registerAdView(impressionSession, adView);
    adContainer.attachSession(impressionSession);
    OmidSdkHolder.INSTANCE.omid.startSession(impressionSession);

    sessionStarted = true;
  }

  @Override
  public final synchronized void onAdLoaded() {
    if (sessionStarted) {
      return;
    }

    startOmidSession();
  }
}
