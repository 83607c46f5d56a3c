/*
 * Connects start-page ad hooks to the shared FbAds.Manager instance. Remove and click are
 * forwarded as they are. A request loads ads and delivers the result or error on the main thread
 * to callbacks that hold this store and the requested number.
 */
package unnamed;

import android.content.Context;

public class FavoriteStore extends StartPageManager {

    public FavoriteStore(Context context) {
        super(context);
    }

    @Override
    public boolean removeFbAd(String id) {
        FbAds.Manager.INSTANCE.remove(id);
        return false;
    }

    @Override
    public boolean clickFbAd(String id) {
        FbAds.Manager.INSTANCE.click(id);
        return false;
    }

    @Override
    public void requestFbAd(long number) {
        // Observing on the main thread puts both callbacks on the UI thread. Each callback gets
        // this store and the number so it can match the result to the request.
        FbAds.Manager.INSTANCE
                .load()
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new NativeAdCallback(FavoriteStore.this, number), new NativeAdErrorCallback(FavoriteStore.this, number));
    }
}
