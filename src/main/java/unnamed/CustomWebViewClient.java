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
	public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
	}

	@Override
	public void onPageFinished(WebView webView, String str) {
		if (this.mErrorCode == 0) {
			// The finished flag lets show run only once, even if several pages finish.
			if (!WebDialogView.isFinished(this.dialog)) {
				WebDialogView.setFinished(this.dialog, true);
				this.dialog.show();
			}
		}
	}

	@Override
	public void onReceivedError(WebView webView, int i, String str, String str2) {
		// Storing the code stops the following onPageFinished from showing the dialog.
		this.mErrorCode = i;
		if (WebDialogView.getListener(this.dialog) != null) {
			WebDialogView.Listener listener = WebDialogView.getListener(this.dialog);
			listener.onShown();
		}
		this.dialog.hide();
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
		// Answer with the credentials of the proxy whose "address:port" matches the host
		for (int i = 0; i < LemonUtilities.proxySettings.size(); i++) {
			// The host is matched ignoring case. The first matching proxy answers, and with no
			// match nothing is answered.
			if ((((ProxySetting) LemonUtilities.proxySettings.get(i)).mAddress + ":" + ((ProxySetting) LemonUtilities.proxySettings.get(i)).mPort).equalsIgnoreCase(str)) {
				httpAuthHandler.proceed(((ProxySetting) LemonUtilities.proxySettings.get(i)).mUsername, ((ProxySetting) LemonUtilities.proxySettings.get(i)).mPassword);
				return;
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String str) {
		Intent parseUri;
		try {
			// Flag 1 is URI_INTENT_SCHEME, so intent: URIs parse too. On failure the WebView loads
			// the URL itself.
			parseUri = Intent.parseUri(str, 1);
		} catch (Exception e) {
			String tag = WebDialogView.LOGTAG;
			String message = "Bad URI " + str + ": " + e.getMessage();
			return false;
		}
		// Open only as a browsable intent without an explicit target
		parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
		parseUri.setComponent(null);
		// The selector could also name a target, so it is cleared as well. setSelector needs API
		// 15.
		if (LemonUtilities.isSdkAtLeast(15)) {
			parseUri.setSelector(null);
		}
		try {
			this.dialog.getContext().startActivity(parseUri, null);
			return true;
		} catch (Exception e2) {
			String tag = WebDialogView.LOGTAG;
			String message = "startActivity Exception: " + e2.getMessage();
			return false;
		}
	}
}
