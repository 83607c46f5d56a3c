/*
 * Runnable that calls invalidateWebView on the held widget when run, so that call can be posted to
 * an executor or handler.
 */
package unnamed;

import com.taboola.android.TaboolaWidget;

public class WebViewInvalidator2 implements Runnable {
    public final TaboolaWidget widget;

    public WebViewInvalidator2(TaboolaWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        this.widget.invalidateWebView();
    }
}
