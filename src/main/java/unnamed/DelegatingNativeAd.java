/*
 * Presents a native ad by forwarding its content getters to a NativeAdSource. Media content and
 * the bundle-based click, touch and impression events go to an AdPresenter instead. The ad unit ID
 * is stored alongside both.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class DelegatingNativeAd extends NativeAdBase {
    public final String adUnitId;
    public final AdPresenter impressionTracker;
    public final NativeAdSource nativeAdDelegate;

    public DelegatingNativeAd(String adUnitId, AdPresenter impressionTracker, NativeAdSource nativeAdDelegate) {
        this.adUnitId = adUnitId;
        this.impressionTracker = impressionTracker;
        this.nativeAdDelegate = nativeAdDelegate;
    }

    /**
     * Each call wraps the tracker in a new ObjectHolder, so repeated calls return distinct objects
     * that wrap the same tracker.
     */
    @Override
    public final OmidSession getMediaContent() {
        return new ObjectHolder<>(impressionTracker);
    }

    @Override
    public final AdImage getImage() {
        return nativeAdDelegate.getImage();
    }

    @Override
    public final AdIcon getIcon() {
        return nativeAdDelegate.getIcon();
    }

    @Override
    public final String getHeadline() {
        return nativeAdDelegate.getHeadline();
    }

    @Override
    public final String getCallToAction() {
        return nativeAdDelegate.getCallToAction();
    }

    @Override
    public final String getPrice() {
        return nativeAdDelegate.getPrice();
    }

    @Override
    public final String getBody() {
        return nativeAdDelegate.getBody();
    }

    public final Bundle getExtras() {
        return nativeAdDelegate.getExtras();
    }

    @Override
    public final double getStarRating() {
        return nativeAdDelegate.getStarRating();
    }

    @Override
    public final VideoControllerHandle getVideoController() {
        return nativeAdDelegate.getVideoController();
    }

    /**
     * Click bundles go to saveState; the tracker decides what is kept from the bundle.
     */
    public final void onClickEvent(Bundle bundle) {
        this.impressionTracker.saveState(bundle);
    }

    /**
     * Returns whatever the tracker's consumeState reports for the bundle.
     */
    public final boolean handleTouch(Bundle bundle) {
        return this.impressionTracker.consumeState(bundle);
    }

    @Override
    public final String getAdvertiser() {
        return this.nativeAdDelegate.getAdvertiser();
    }

    /**
     * Impression bundles go to restoreState on the tracker, not to the content delegate.
     */
    public final void onImpression(Bundle bundle) {
        this.impressionTracker.restoreState(bundle);
    }

    /**
     * Unlike getMediaContent, the media view comes from the delegate, not from the tracker.
     */
    public final OmidSession getMediaView() {
        return this.nativeAdDelegate.getMediaView();
    }

    @Override
    public final List getImages() {
        return this.nativeAdDelegate.getImages();
    }
}
