/*
 * Drives the WebView inside a WebDialogView. The dialog is shown once, when a page finishes
 * loading with no recorded error. Any load error hides the dialog and calls the listener's
 * onShown. HTTP auth challenges are answered from the shared proxy list, and followed links are
 * handed to other apps as browsable intents.
 */
package unnamed;

import android.content.Intent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.ProxySetting;

public class CustomWebViewClient extends WebViewClient {
	public final WebDialogView dialog;
	public int mErrorCode;

	public CustomWebViewClient(WebDialogView webDialogView) {
		this.mErrorCode = 0;
		this.dialog = webDialogView;
	}

	@Override
	public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// Only onReceivedError changes mErrorCode, and nothing here sets it back to 0, so after
		// one error no later page finish shows the dialog. The finished flag makes show() run at
		// most once.
		if (this.mErrorCode == 0) {
			if (!WebDialogView.isFinished(this.dialog)) {
				WebDialogView.setFinished(this.dialog, true);
				this.dialog.show();
			}
		}
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		this.mErrorCode = errorCode;
		if (WebDialogView.getListener(this.dialog) != null) {
			WebDialogView.Listener listener = WebDialogView.getListener(this.dialog);
			listener.onShown();
		}
		this.dialog.hide();
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
		// Answer with the credentials of the proxy whose "address:port" matches the host
		for (int i = 0; i < LemonUtilities.proxySettings.size(); i++) {
			if ((((ProxySetting) LemonUtilities.proxySettings.get(i)).mAddress + ":" + ((ProxySetting) LemonUtilities.proxySettings.get(i)).mPort).equalsIgnoreCase(host)) {
				httpAuthHandler.proceed(((ProxySetting) LemonUtilities.proxySettings.get(i)).mUsername, ((ProxySetting) LemonUtilities.proxySettings.get(i)).mPassword);
				return;
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
		Intent parseUri;
		try {
			// URI_INTENT_SCHEME lets intent: URIs parse too. On failure the WebView loads
			// the URL itself.
			parseUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		} catch (Exception e) {
			String tag = WebDialogView.LOGTAG;
			String message = "Bad URI " + url + ": " + e.getMessage();
			return false;
		}
		// Open only as a browsable intent without an explicit target
		parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
		// Clearing the component, and on SDK 15 and up the selector, stops the URI from choosing a
		// specific activity. setSelector exists only from API 15.
		parseUri.setComponent(null);
		if (LemonUtilities.isSdkAtLeast(15)) {
			parseUri.setSelector(null);
		}
		try {
			// Returning true tells the WebView the URL was handled. If no activity accepts the
			// intent, false lets the WebView load the URL itself.
			this.dialog.getContext().startActivity(parseUri, null);
			return true;
		} catch (Exception e2) {
			String tag = WebDialogView.LOGTAG;
			String message = "startActivity Exception: " + e2.getMessage();
			return false;
		}
	}
}
