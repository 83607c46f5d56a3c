/*
 * Runnable that forwards an orientation value, together with the manager's WebView, to the resize
 * listener held by the outer object's web view manager. It does nothing when either the manager or
 * the listener is null.
 */
package unnamed;

import com.taboola.android.js.InjectedObject;
import com.taboola.android.js.OnResizeListener;

public class OrientationChangeRunnable implements Runnable {
    public final InjectedObject outer;
    public final int orientation;

    public OrientationChangeRunnable(InjectedObject outer, int orientation) {
        this.outer = outer;
        this.orientation = orientation;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.outer.mWebViewManager == null) {
            return;
        }
        OnResizeListener listener = this.outer.mWebViewManager.pAb;
        if (listener != null) {
            listener.onOrientationChange(this.outer.mWebViewManager.mWebView, this.orientation);
        }
    }
}
