/*
 * Watches the view tree for scroll changes. Once the web view's scroll parent can no longer move
 * down, it shows the progress bar through JavaScript if scroll interception is on.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.taboola.android.TaboolaWebView;

/**
 * Shows the progress bar once the scroll parent can no longer scroll down.
 */
public class TaboolaScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final TaboolaWebView webView;

    public TaboolaScrollListener(TaboolaWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onScrollChanged() {
        View scrollviewParent = webView.mScrollviewParent;
        // canScrollVertically(1) tests downward scrolling; the end only counts when the web view
        // is at its top or the first-time flag is still set.
        if (scrollviewParent != null && !scrollviewParent.canScrollVertically(1)
                && (webView.isScrolledToTop() || webView.mIsFirstTimeReachedEnd)) {
            // After this, reaching the end again needs isScrolledToTop to be true.
            webView.mIsFirstTimeReachedEnd = false;

            if (webView.mShouldInterceptScroll) {
                webView.showProgressBarJS();
            }
        }
    }
}
