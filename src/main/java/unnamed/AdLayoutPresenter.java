/*
 * Holds the collaborators for placing an ad view: a context, request and config objects, a view
 * provider, a web-view holder and two executors. attachView moves the provider's view into a given
 * container, detaching it from any earlier parent first, and sizes it from a fullscreen flag.
 * attachWebView adds the holder's web view to a content frame. applyRulePosition is a static
 * helper that turns a small integer into a corner of a RelativeLayout. The executors and most
 * config fields are only stored here.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.zzady;

import java.util.concurrent.Executor;

public final class AdLayoutPresenter {

  public final Context context;
  public final AdRequestConfig2 adConfig;
  public final AdConfigWrapper viewFactory;
  public final Executor executor;
  public final Executor uiExecutor;
  /**
   * Copied from the config's nativeOptions at construction rather than read later.
   */
  public final zzady adUnit;
  public final AdRequestParams adRequest;
  public final WebViewHolder webViewHolder;
  public final AdViewProvider webViewProvider;

  public AdLayoutPresenter(
      Context context,
      AdRequestParams adRequest,
      AdRequestConfig2 adConfig,
      AdConfigWrapper viewFactory,
      AdViewProvider webViewProvider,
      WebViewHolder moduleHolder,
      Executor executor,
      Executor uiExecutor) {
    this.context = context;
    this.adRequest = adRequest;
    this.adConfig = adConfig;
    // Dereferences adConfig, so the constructor throws NullPointerException on a null config.
    this.adUnit = adConfig.nativeOptions;
    this.viewFactory = viewFactory;
    this.webViewProvider = webViewProvider;
    this.webViewHolder = moduleHolder;
    this.executor = executor;
    this.uiExecutor = uiExecutor;
  }

  /**
   * Returns false and leaves cardView untouched when the provider has no view; otherwise clears
   * cardView, adds the view centred and returns true.
   */
  public final boolean attachView(ViewGroup cardView) {
    View view = webViewProvider.getView();
    if (view == null) {
      return false;
    }

    cardView.removeAllViews();

    // A view may have only one parent, and addView throws IllegalStateException for a view still
    // attached elsewhere, so it is detached first.
    if (view.getParent() instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view.getParent();
      vg.removeView(view);
    }

    // With the FULLSCREEN flag set, the view fills the container; otherwise it wraps its content.
    // It is centred in both cases.
    ViewGroup.MarginLayoutParams layoutParams =
        PreferenceFlags.config.values.get(AdFlags.FULLSCREEN)
            ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    cardView.addView(view, layoutParams);
    return true;
  }

  /**
   * Position 0 pins top-left, 2 bottom-right and 3 bottom-left; any other value, including 1 and
   * negatives, falls through to top-right.
   */
  public static void applyRulePosition(RelativeLayout.LayoutParams relativeLayoutParams, int position) {
    switch (position) {
      case 0:
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        return;
      case 2:
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return;
      case 3:
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        return;
    }

    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  }

  /**
   * Does nothing when either holder or the frame is null. A LoadException from getWebView is
   * logged and swallowed, so in that case no view is added.
   */
  public final void attachWebView(ContentViewHolder viewHolder) {
    if (viewHolder == null ||
        webViewHolder == null ||
        viewHolder.getFrameLayout() == null) {
      return;
    }

    try {
      viewHolder.getFrameLayout().addView(webViewHolder.getWebView());
    } catch (LoadException cm) {
      CommonUtils.logError("web view can not be obtained", cm);
    }
  }
}
