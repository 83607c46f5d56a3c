package unnamed;

import android.net.Uri;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.singletab.SingleTabActivity;
import com.fenvoro.singletab.SingleTabMainView;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.util.ArrayList;

/**
 * The tabs of a single-tab activity: the main tab, which holds the app's page, and the overlay
 * tabs shown above it with the toolbar. activeTabIndex is -1 while the main tab is shown, else the
 * index of the shown overlay tab. The session is the window's tab manager and the tabs' host; its
 * pageController is the pages' controller. The overlay tabs are the manager's list: a page that the
 * engine opens in a new window, or a link that the main tab opens in a new tab, joins it there.
 */
public class SingleTabSession extends TabManager implements TabHost {

    public final SingleTabActivity activity;
    public final SingleTabMainView mainView;
    public final String homeUrl;
    public final WindowPageController pageController;
    public final Tab mainTab;
    public final ArrayList<Tab> tabs = mTabs;
    public int activeTabIndex = -1;

    /**
     * The main tab opens dataUri when given, else the home URL.
     */
    public SingleTabSession(SingleTabActivity activity, SingleTabMainView mainView, String homeUrl, Uri dataUri) {
        super(activity, false, false, null);
        tabHost = this;
        this.activity = activity;
        this.mainView = mainView;
        this.homeUrl = homeUrl;
        pageController = new WindowPageController(activity);
        mainTab = new Tab(false, false);
        mainTab.attach(activity, this);
        mainTab.loadObservers.addObserver(this);
        mainTab.loadUrl(dataUri != null ? dataUri.toString() : homeUrl);
    }

    @Override
    public Tab getActiveTab() {
        return activeTabIndex < 0 ? mainTab : tabs.get(activeTabIndex);
    }

    /**
     * Shows the tab at position (-1: the main tab) above the others, with the toolbar while it is an
     * overlay tab.
     */
    @Override
    public void setActiveTab(int position) {
        if (position == activeTabIndex) {
            return;
        }
        getActiveTab().setActive(false);
        activeTabIndex = position;
        showActiveTab();
    }

    /** Shows the active tab on top, with the toolbar while it is an overlay tab. */
    public void showActiveTab() {
        getActiveTab().setActive(true);
        if (isToolbarEnabled()) {
            updateToolbar();
        } else {
            dismissTabBar();
        }
    }

    /**
     * Closes the overlay tab at index, as when its page closes itself. When it was shown, the overlay
     * before it shows, else the first left, else the app's page without the toolbar; no tab is opened.
     */
    @Override
    public void closeTab(int index) {
        boolean wasActive = index == activeTabIndex;
        tabs.remove(index).destroy();
        if (index <= activeTabIndex) {
            activeTabIndex = Math.max(activeTabIndex - 1, tabs.isEmpty() ? -1 : 0);
        }
        if (wasActive) {
            showActiveTab();
        }
    }

    @Override
    public Tab findTabByPage(PuffinPage page) {
        if (mainTab.puffinPage == page) {
            return mainTab;
        }
        for (Tab tab : tabs) {
            if (tab.puffinPage == page) {
                return tab;
            }
        }
        return null;
    }

    public PuffinPage getActivePage() {
        return getActiveTab().puffinPage;
    }

    public String getActiveUrl() {
        return getActiveTab().getUrl();
    }

    /**
     * The page of the main tab, which carries the web app.
     */
    public PuffinPage getController() {
        return mainTab.ensurePuffinPage();
    }

    public boolean isOverlayShown() {
        return activeTabIndex >= 0;
    }

    /**
     * Closes every overlay tab and shows the main tab again.
     */
    public void closeOverlay() {
        if (!isOverlayShown()) {
            return;
        }
        for (Tab tab : tabs) {
            tab.destroy();
        }
        tabs.clear();
        activeTabIndex = -1;
        mainView.hideToolBarAndProgress();
        mainTab.setActive(true);
    }

    public void dismissTabBar() {
        mainView.hideToolBarAndProgress();
    }

    /**
     * The toolbar belongs to the overlay tabs.
     */
    public boolean isToolbarEnabled() {
        return isOverlayShown();
    }

    public void updateToolbar() {
        PuffinPage page = getActivePage();
        if (page != null) {
            mainView.updateToolbarForPage(page, true, activeTabIndex < tabs.size() - 1);
        }
    }

    @Override
    public boolean isDesktopMode(String url) {
        return false;
    }

    @Override
    public PageController getPageController() {
        return pageController;
    }

    @Override
    public String getNewTabUrl() {
        return homeUrl;
    }

    @Override
    public String resolvePath(String url) {
        return url;
    }

    /**
     * No start page here: the tab shows its PuffinPage.
     */
    @Override
    public ActiveView createStartPageView(int tabId, boolean isPrivate) {
        return null;
    }

    @Override
    public void attachPageView(ActiveView view) {
        mainView.attachPageView(view);
    }

    @Override
    public int getThumbnailWidth() {
        return mainView.mContainerView.getWidth();
    }

    @Override
    public int getThumbnailHeight() {
        return mainView.mContainerView.getHeight();
    }
}
