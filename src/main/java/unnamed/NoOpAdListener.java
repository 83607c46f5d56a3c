/*
 * Gives each overridden AdEventListener callback an empty body, for places that need a listener
 * but no reaction to ad events.
 */
package unnamed;

public final class NoOpAdListener implements AdEventListener {
    @Override // unnamed.AdEventListener
    public final void onAdClosed() {
    }

    @Override // unnamed.AdEventListener
    public final void onAdEvent(AdEventInfo info, String str, String str2) {
    }

    @Override // unnamed.AdEventListener
    public final void onAdLeftApplication() {
    }

    @Override // unnamed.AdEventListener
    public final void onAdOpened() {
    }

    @Override // unnamed.AdEventListener
    public final void onRewardedVideoCompleted() {
    }

    @Override // unnamed.AdEventListener
    public final void onVideoStarted() {
    }
}
