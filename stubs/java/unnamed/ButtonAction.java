// Stand-in for an obfuscated internal of the Google Mobile Ads SDK (not served by any registry; ads are not rebuilt):
// the SDK's ad factory that makes the ad for a clicked view.
package unnamed;

import android.view.View;

public interface ButtonAction<AdT> extends Action<AdT> {
    AdT create(AdRequestConfig requestConfig, AdRequest adRequest, View view, RenderListenerHolder holder);
}
