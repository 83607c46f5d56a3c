/*
 * When run, calls invalidateWebView on the owner of the wrapped OuterWebView.
 */
package unnamed;

public class WebViewInvalidator implements Runnable {
    public final OuterWebView outer;

    public WebViewInvalidator(OuterWebView outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.owner.invalidateWebView();
    }
}
