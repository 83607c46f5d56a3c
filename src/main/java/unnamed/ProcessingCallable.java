/*
 * Callable step that ignores its input and builds a fresh ad web view through the owner's factory.
 * It picks the ad size from the owner's config and starts loading the stored tag and data. The
 * result wrapper is returned at once. The load listener installed on the web view receives that
 * same wrapper, so completion is reported through it later.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzyd;

public final class ProcessingCallable implements Callable2 {
  public final RequestOwner owner;
  public final String requestTag;
  public final String requestData;

  public ProcessingCallable(RequestOwner owner, String requestTag, String requestData) {
    this.owner = owner;
    this.requestTag = requestTag;
    this.requestData = requestData;
  }

  @Override
  public final AsyncResult call(Object input) throws LoadException {
    RequestOwner owner = this.owner;
    String requestTag = this.requestTag;
    String requestData = this.requestData;
    WebViewFactory webViewFactory = owner.webViewFactory;
    Context context = owner.context;
    AdWebView webView = webViewFactory.create(zzyd.Xr());
    WebViewLoadResult result = new WebViewLoadResult<>(webView);
    owner.prepareWebView(webView);
    if (owner.adConfig.displayOptions != null) {
      webView.setAdSize(AdSize.custom());
    } else {
      webView.setAdSize(AdSize.standard());
    }
    webView.getClient().setLoadListener(new WebViewLoadListener(owner, webView, result));
    webView.loadContent(requestTag, requestData, null);
    return result;
  }
}
