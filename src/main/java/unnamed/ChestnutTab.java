/*
 * Drives one tab's page inside a content view that every tab of the same Context shares. The first
 * tab for a Context creates the view and caches it in a static map, and later tabs reuse it. Each
 * tab is known by its page id, which methods compare with the view's served page id to choose
 * between loading this tab's saved URL and acting on the current page. Load and screenshot events
 * are ignored unless their index matches the page id; matching events update the saved URL or hand
 * the thumbnail to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.view.ChestnutContentView;
import com.fenvoro.chestnut.ChestnutClient;

// a web content implementation using ChestnutContentView
public class ChestnutTab implements ActiveView {

  /**
   * Keyed by Context, so all tabs of one activity share a single view; this class only adds
   * entries.
   */
  public static ArrayMap<Context, ChestnutContentView> contentViews =
      new ArrayMap<>();
  public ChestnutContentView mContentView;
  public final int mPageId;
  public final boolean isPrivate;
  /**
   * Last URL set by loadUrl or by the did-load event, used to reload this page when the shared
   * view is serving another tab.
   */
  public String mUrl = null;
  public Listener listener = null;

  public ChestnutTab (Context context, int pageId, boolean isPrivate) {
    mPageId = pageId;
    this.isPrivate = isPrivate;

    ChestnutContentView chestnutContentView;
    chestnutContentView = contentViews.get(context);
    if (chestnutContentView == null) {
      // Casts the Context to MultiTabActivity, so any other kind of Context throws
      // ClassCastException here.
      chestnutContentView = ((MultiTabActivity) context).createContentView();
      contentViews.put(context, chestnutContentView);
    }

    mContentView = chestnutContentView;
    mContentView.registerListener(this);

  }

  @Override
  public View getView() {
    return mContentView;
  }
  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void reload() {
    if (mPageId != mContentView.getServedPageId()) {
      // the shared view serves another page, so load this page's URL first
      mContentView.loadPage(mPageId, mUrl);
    } else {
      mContentView.reload();
    }
  }

  @Override
  public void requestFocus() {
    mContentView.requestFocus();
  }

  @Override
  public void setAllowRequestFocus(boolean allow) {
    mContentView.setAllowRequestFocus(allow);
  }

  @Override
  public void loadUrl(String url) {
    final String themeName = AppSettings.instance.getColorTheme().themeName;
    // indexOf > 0 needs at least one character before the marker, so a URL that starts with
    // "/download" falls through to the storage branch.
    if (url.indexOf("/download") > 0) {
      mUrl = ChestnutClient.instance.queryDownloads(themeName, isPrivate);
      mUrl = mUrl.replace("hideTab=1", "hideTab=0");
    } else if (url.indexOf("/news_feed") > 0) {
      mUrl = ChestnutClient.instance.queryMostVisitedSites(themeName, isPrivate);
      mUrl += "&newsFeedOnly=1";
    } else {
      mUrl = ChestnutClient.instance.queryStorage(themeName, isPrivate);
    }
    mContentView.loadPage(mPageId, mUrl);
  }

  @Override
  public void goBack() {
    mContentView.goBack();
  }

  @Override
  public boolean canGoBack() {
    if (mContentView.canGoBack() == false) {
      return false;
    }

    Uri uri = Uri.parse(mContentView.getUrl());
    String fragment = uri.getFragment();
    String parts[] = fragment.split("/");

    // Back is allowed only when the fragment splits into three or more parts: "a/b" gives two
    // parts and returns false, while "a/b/c" gives three and returns true.
    if (parts.length <= 2) {
      return false;
    }

    return true;
  }

  @Override
  public void setActive(boolean active) {
    // Loads only when the view shows a different page, so activating the tab already being served
    // does not restart it.
    if (active && (mPageId != mContentView.getServedPageId())) {
      mContentView.loadPage(mPageId, mUrl);
    }
    mContentView.setPageVisible(mPageId, active);
  }

  @Override
  public void close() {
    setActive(false);
    mContentView.releasePage(mPageId, this);
  }

  // Callbacks from Chestnut page via mContentView

  @Subscribe
  public void onChestnutContentViewDidLoad(UrlEntry event) {
    // Every tab sharing the view receives each event, and this filter keeps a tab from taking
    // another tab's URL.
    if (event.index != mPageId) return;

    mUrl = event.url;
    // The listener is cast to Tab, and its URL is copied only while its active view differs from
    // its secondary view.
    if ((listener != null) &&
        (((com.fenvoro.tab.Tab) listener).activeView !=
            ((com.fenvoro.tab.Tab) listener).secondaryView)) {
      ((com.fenvoro.tab.Tab) listener).mUrl = mUrl;
    }
  }

  @Subscribe
  public void onChestnutContentViewDidTakeScreenshot(ThumbnailCapturedEvent event) {
    if (event.index != mPageId) return;

    if (listener != null) {
      int tabId = event.tabId;
      Bitmap bitmap = event.bitmap.get();
      ((com.fenvoro.tab.Tab) listener).saveThumbnail(tabId, bitmap);
    } else {
      // With no listener to take the thumbnail, the bitmap is recycled here to free its pixel
      // memory.
      if (event.bitmap.get() != null)
        event.bitmap.get().recycle();
    }
  }

  @Override
  public void takeScreenshot(int callerId, int srcX, int srcY, int srcWidth, int srcHeight, int width, int height) {
    // Captures only when this tab's page is the one being served; otherwise the call does nothing.
    if (mPageId == mContentView.getServedPageId()) {
      mContentView.captureThumbnail(callerId);
    }
  }
}
