/*
 * Sends taps on a premium purchase link inside the ads page into the subscription flow instead of
 * letting the WebView load them. Both overrides do the same check and differ only in how the URL
 * arrives: as a request object on newer WebViews, or as a string through the deprecated callback.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvoro.app.ad.DefaultAdsFragment;

public class AdsWebViewClient extends WebViewClient {
    public final DefaultAdsFragment adsFragment;

    public AdsWebViewClient(DefaultAdsFragment fragment) {
        this.adsFragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request.getUrl() != null && DefaultAdsFragment.checkPremiumPurchaseUri(adsFragment, request.getUrl())) {
            PremiumModeManager.sInstance.subscribe(adsFragment.getActivity());
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url != null && DefaultAdsFragment.checkPremiumPurchaseUri(adsFragment, Uri.parse(url))) {
            PremiumModeManager.sInstance.subscribe(adsFragment.getActivity());
            return true;
        }
        return false;
    }
}
