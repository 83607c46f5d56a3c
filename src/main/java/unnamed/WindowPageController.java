package unnamed;

import android.graphics.Bitmap;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.IconLink;
import com.fenvoro.lemonade.NavigationHistoryInfo;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.singletab.SingleTabActivity;
import com.fenvoro.tab.Tab;

/**
 * The page controller of a window (a MultiTabActivity or a SingleTabActivity): every PuffinPage of
 * the window reports to it, and it turns page events into activity actions and bus events. Per-tab
 * state (URL, title, icons, thumbnail, history) is kept by each Tab, which observes its page itself.
 * <p>
 * resumed is false while a fragment or a dialog of the activity covers the pages; page dialogs
 * wait in the page's queue until it is true again.
 */
public class WindowPageController implements PageController, PuffinPage.PageHost, PuffinPage.PageObserver,
        PuffinPage.LoadingStateListener, PuffinPage.FullscreenListener, PuffinPage.FindInPageListener,
        PuffinPage.ScrollListener, PuffinPage.DownloadPromptListener {
    public static final String LOGTAG = "com.fenvoro.app.PageController";

    public final PuffinActivity mActivity;
    public final ScopeHolder eventBus;
    public DialogFactory dialogFactory;
    public boolean resumed = true;

    public WindowPageController(PuffinActivity activity) {
        mActivity = activity;
        eventBus = ScopeHolder.get(activity);
    }

    /**
     * Uncovering shows the dialogs the active page queued while it was covered.
     */
    public void setPagesUncovered(boolean uncovered) {
        resumed = uncovered;
        if (uncovered && mActivity.getTabManager() != null) {
            Tab tab = mActivity.getTabManager().getActiveTab();
            if (tab != null && tab.puffinPage != null && tab.puffinPage.mIsActive) {
                tab.puffinPage.showPendingDialogs();
            }
        }
    }

    public void onProgressChanged(PuffinPage page, int progress) {
        eventBus.dispatcher.post(new ViewProgressEvent(page, progress));
    }

    public void onUnknownScheme(PuffinPage page, String url) {
        mActivity.openExternalUrl(page, url);
    }

    /**
     * A nonzero mode is a plugin's fullscreen, which the mouse pad serves.
     */
    public void onEnterFullscreen(PuffinPage page, int mode) {
        mActivity.enterFullscreen(mode != 0);
    }

    public void onDownloadPrompt(PuffinPage page, String fileName, String packagePath, String mime, String type,
            String link, String gid, long contentSize, String referrer, int totalCount) {
        AppSingletons.Holder.INSTANCE.showDownloadPrompt(mActivity, page, link, fileName, mime, null, null,
                referrer, contentSize, null, 0);
    }

    public void onSaveImage(PuffinPage page, String imageUrl, long imageId) {
        AppSingletons.Holder.INSTANCE.downloadUrl(mActivity, page, imageUrl, imageId);
    }

    /**
     * Camera and microphone keep the screen on while a page uses them.
     */
    public void onMediaStarted(PuffinPage page, String feature) {
        mActivity.getFullscreenHelper().setFullscreen(true, page, feature);
    }

    public void onMediaStopped(PuffinPage page, String feature) {
        mActivity.getFullscreenHelper().setFullscreen(false, page, feature);
    }

    /**
     * The native player deactivated its page when it opened; the page comes back if its tab is
     * still the active one.
     */
    public void onPlayerClosed(PuffinPage page) {
        Tab tab = mActivity.getTabManager() == null ? null : mActivity.getTabManager().getActiveTab();
        if (tab != null && tab.puffinPage == page) {
            page.setActive(true);
        }
    }

    /**
     * The page has reached its top and a pull goes unhandled: a single-tab window's pull to
     * refresh takes it.
     */
    public void onScrollUpNotHandled(PuffinPage page, boolean notHandled) {
        if (mActivity instanceof SingleTabActivity) {
            ((SingleTabActivity) mActivity).mainView.setRefreshEnabled(notHandled);
        }
    }

    public void onFling() {
    }

    @Override
    public void onScreenshot(PuffinPage page, Bitmap screenshot) {
    }

    @Override
    public void onNavigationHistoryUpdated(PuffinPage page, NavigationHistoryInfo info) {
    }

    @Override
    public void onUrlChanged(PuffinPage page, String url) {
    }

    @Override
    public void onNewNavigation(PuffinPage page, String url, boolean isSameDocument) {
    }

    @Override
    public void onIconLinksChanged(PuffinPage page, IconLink[] iconLinks) {
    }

    @Override
    public void onTitleChanged(PuffinPage page, String title) {
    }

    @Override
    public void onFaviconUrlChanged(PuffinPage page, String faviconUrl) {
    }
}
