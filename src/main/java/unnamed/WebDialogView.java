/*
 * Shows a URL full screen in an embedded WebView with JavaScript on and with popups, multiple
 * windows and file access off. show wraps the view in a new no-title Dialog. hide detaches the
 * view from its parent, dismisses that dialog and calls the listener's onHidden. The back key is
 * always consumed, and it closes the view only when the view was built cancelable.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * view hosting a WebView, shown in a full-screen dialog
 */

public class WebDialogView extends RelativeLayout {
  public static final String LOGTAG = "";

  public WebView mWebView;
  public boolean finished = false;
  public boolean mCancelable = true;
  public Listener listener = null;
  public Dialog mDialog = null;

  public WebDialogView(Activity activity, String url, boolean cancelable) {
    super(activity);

    mCancelable = cancelable;

    mWebView = new WebView(getContext());
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(false);
    settings.setLoadsImagesAutomatically(true);
    settings.setLoadWithOverviewMode(true);
    settings.setSupportMultipleWindows(false);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setUseWideViewPort(true);
    settings.setAllowFileAccess(false);

    mWebView.loadUrl(url);
    mWebView.setWebViewClient(new CustomWebViewClient(this));
    mWebView.setWebChromeClient(new ChildWindowChromeClient(this));

    LayoutParams layoutParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addView(mWebView, layoutParam);
  }

  public static boolean isFinished(WebDialogView view) {
    return view.finished;
  }

  /**
   * Returns the value it stores.
   */
  public static boolean setFinished(WebDialogView view, boolean finished) {
    view.finished = finished;
    return finished;
  }

  public static Listener getListener(WebDialogView view) {
    return view.listener;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Both the down and the up BACK events return true, so neither reaches the dialog. Only the up
    // event hides the view, and only when it is cancelable.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        // back pressed
        if (mCancelable) {
          hide();
        }
      }

      return true;
    } else
      return super.dispatchKeyEvent(event);
  }

  public void hide() {
    // Each step checks for null, so hide also works when show was never called or after an earlier
    // hide.
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }

    if (mDialog != null) {
      mDialog.dismiss();
      mDialog = null;
    }

    if (listener != null) {
      listener.onHidden();
    }
  }

  public void setOnChangedListener(Listener listener) {
    this.listener = listener;
  }

  public void show() {
    // Every call builds a new dialog. show after hide works because hide already removed this view
    // from the previous dialog's content parent.
    mDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
    // adds self.
    mDialog.setContentView(this);
    mDialog.show();
  }

  public interface Listener {
    void onShown();
    void onHidden();
  }
}
