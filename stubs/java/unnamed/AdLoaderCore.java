// Stand-in for the Google Mobile Ads SDK's rewarded-ad implementation (obfuscated, not served by any
// registry) that the SDK's RewardedAd wrapper, unnamed.AdLoaderHolder, holds. Ads are not rebuilt:
// it loads nothing, so it never has an ad to show.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdLoaderCore {
    public AdLoaderCore(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest adRequest, RewardedLoadCallback callback) {
    }

    public void show(Activity activity, RewardedAdShowCallback callback) {
    }
}
