/*
 * Runnable that passes a resize to the listener of the injected object's web view manager, giving
 * it the web view, URL and value. It does nothing when the manager or the listener is null.
 */
package unnamed;

import com.taboola.android.js.InjectedObject;
import com.taboola.android.js.OnResizeListener;

// notify resize event
public class ResizeNotifier implements Runnable {
  public final InjectedObject injectedObject;
  
  public final String url;
  
  public final int value;
  
  public ResizeNotifier(InjectedObject injectedObject, String url, int value) {
    this.injectedObject = injectedObject;
    this.url = url;
    this.value = value;
  }
  
  @Override
  public void run() {
    if (this.injectedObject.mWebViewManager == null)
      return; 
    OnResizeListener onResizeListener = this.injectedObject.mWebViewManager.pAb;
    if (onResizeListener != null)
      onResizeListener.onResize(this.injectedObject.mWebViewManager.mWebView, this.url, this.value); 
  }
}
