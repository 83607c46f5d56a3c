/*
 * Applies the outcome of a banner load to a BannerAdManagerShim, holding the shim's lock in both
 * branches. On success it detaches the previous ad's listener, puts the new ad's view into the
 * container, marks the ad shown and schedules a refresh at the ad's interval. On failure it gives
 * the failure listener a mapped error code, schedules a refresh with 60 and reports the error.
 */
package unnamed;

public final class BannerAdLoadCallback implements AsyncCallback {
    public final BannerAdManagerShim shim;
    public final Config listener;

    public BannerAdLoadCallback(BannerAdManagerShim shim, Config config) {
        this.shim = shim;
        this.listener = config;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Locking on the shim makes each outcome apply as a whole relative to other code that
        // synchronizes on the same shim.
        synchronized (this.shim) {
            BannerAdManagerShim.onLoadFinished(this.shim);
            ((AdComponent) this.listener).failureListenerProvider.get().onAdFailed(ErrorMapper.toErrorCode(th));
            // A failed load uses a fixed 60 rather than an interval supplied by an ad.
            BannerAdManagerShim.getRefreshScheduler(this.shim).scheduleRefresh(60);
            AdUtil.reportError(th, "BannerAdManagerShim.onFailure");
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        BannerAd bannerAd = (BannerAd) obj;
        synchronized (this.shim) {
            BannerAdManagerShim.onLoadFinished(this.shim);
            // The outgoing ad's listener is cleared before the ad is replaced, so its events no
            // longer reach that listener.
            if (BannerAdManagerShim.getCurrentAd(this.shim) != null) {
                BannerAdManagerShim.getCurrentAd(this.shim).eventSource.setListener(null);
            }
            BannerAdManagerShim.setCurrentAd(this.shim, bannerAd);
            // Clearing the container before adding keeps at most one ad view in it.
            BannerAdManagerShim.getContainer(this.shim).removeAllViews();
            BannerAdManagerShim.getContainer(this.shim).addView(bannerAd.getView());
            bannerAd.onShown();
            BannerAdManagerShim.getRefreshScheduler(this.shim).scheduleRefresh(bannerAd.getRefreshInterval());
        }
    }
}
