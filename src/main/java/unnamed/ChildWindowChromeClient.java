/*
 * Web chrome client for a dialog's web view. Progress updates have no effect, and when the page
 * closes its window the owning WebDialogView is hidden.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChildWindowChromeClient extends WebChromeClient {
    public final WebDialogView webDialogView;

    public ChildWindowChromeClient(WebDialogView webDialogView) {
        super();
        this.webDialogView = webDialogView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // Runs after the base handling, so the web view's own close work comes first.
        webDialogView.hide();
    }
}
