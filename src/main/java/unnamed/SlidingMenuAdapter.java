/*
 * Feeds a RecyclerView menu whose rows are the MenuItem enum constants of one category that report
 * themselves available. Rows are inflated by view type and then bound against the active tab, the
 * mouse host and BrowserClient settings, which set their enabled, checked and icon state. Each row
 * gets a MenuClickListener, and switch rows also get a SettingCheckListener. Clicks either act on
 * the active tab or BrowserClient directly, or post events on the ScopeHolder dispatcher, usually
 * followed by a MenuRefreshEvent. The tab manager and mouse host are held only weakly, so several
 * paths check them for null before use.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvoro.app.notification.NotificationBindedFontIconView;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
import com.shamanland.fonticon.FontIconView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SlidingMenuAdapter extends RecyclerView.Adapter {
  public static final String LOGTAG = "Kf";

  /**
   * Held weakly so the menu does not keep the tab manager alive; get() may return null once it is
   * collected.
   */
  public final WeakReference<TabManager> tabManagerRef;
  public final WeakReference<BrowserHost> mouseHostRef;
  /**
   * The filtered rows in enum declaration order; list positions are adapter positions, so
   * refreshItem and getItem both index into it.
   */
  public final ArrayList<MenuItem> mMenuItems = new ArrayList();
  /**
   * Supplies the dispatcher that every menu action posts its events to.
   */
  public ScopeHolder app;
  /**
   * Written only while binding the theater-mode row (ordinal 14), and read when that row is
   * clicked, so a click carries whatever info the most recent bind found.
   */
  public PuffinPage.FullscreenVideoInfo elementInfo;

  public SlidingMenuAdapter(Context context, int category, TabManager tabManager, BrowserHost mouseHost) {
    this.app = ScopeHolder.get(context);
    MenuItem[] items = MenuItem.values();
    int count = items.length;

    // Keeps a constant only if its category matches and its availability check passes; for
    // example, an item from another category is skipped even when it is available.
    for(int index = 0; index < count; ++index) {
      if(MenuItem.values()[index].category == category && MenuItem.values()[index].availability.isAvailable()) {
        this.mMenuItems.add(MenuItem.values()[index]);
      }
    }

    this.tabManagerRef =  new WeakReference(tabManager);
    this.mouseHostRef =  new WeakReference(mouseHost);
  }

  public MenuItem getItem(int position) {
    return this.mMenuItems.get(position);
  }

  @Override
  public int getItemCount() {
    return this.mMenuItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    return this.mMenuItems.get(position).type;
  }

  /**
   * The cast holds because onCreateViewHolder only ever creates MenuViewHolder or its subclass;
   * bind is virtual, so switch rows use the overriding bind.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
    menuViewHolder.bind(this.getItem(position), position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    RecyclerView.ViewHolder holder;
    // View type comes from MenuItem.type: 1 gets a toggle-switch row, 2 a row whose icon is a
    // NotificationBindedFontIconView, and any other value the plain row.
    switch(viewType) {
      case 1:
        holder = new SlidingMenuAdapter.SwitchMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_switch, parent, false));
        break;
      case 2:
        holder = new SlidingMenuAdapter.MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_noti_binded, parent, false));
        break;
      default:
        holder = new SlidingMenuAdapter.MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows span the menu's width and wrap their
    // content's height.
    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    // Each holder gets its own listener bound to this adapter; the clicked MenuItem reaches it
    // through the itemView tag set in bind.
    holder.itemView.setOnClickListener(new MenuClickListener(this));
    return holder;
  }

  public final void refreshItem(MenuItem item) {
    // Looks the item up in the filtered list, so the notified position matches the row actually
    // shown for this category.
    int index = this.mMenuItems.indexOf(item);
    this.notifyItemChanged(index);
  }

  public final void switchDesktopMode() {
    // The active page is read only to learn the current desktop-mode flag; with no active page
    // nothing is logged, changed or posted.
    PuffinPage tab =  Preconditions.getActivePage(this.tabManagerRef);
    if(tab == null) {
      return;
    }
    // The new mode is the inverse of the page's current one, e.g. a page in desktop mode is
    // switched back to mobile.
    boolean useDesktopMode = !tab.isDesktopMode();
    if (useDesktopMode) {
      AnalyticsLogger2.logEvent("Menu_RequestDesktopSite_On");
    } else {
      AnalyticsLogger2.logEvent("Menu_RequestDesktopSite_Off");
    }

    // The change is applied through the active Tab rather than the PuffinPage read above; the row
    // is then rebound so its switch shows the new state.
    Preconditions.getActiveTab(this.tabManagerRef).setDesktopMode(useDesktopMode);
    this.refreshItem(MenuItem.OPEN_DESKTOP_SITE);
    app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.SWITCH_DESKTOP_MODE));
    app.dispatcher.post(new MenuRefreshEvent());
  }

  public final void toggleMouse() {
    // The mouse pad itself is not toggled here; this method only logs, rebinds the MOUSE row and
    // posts a MOUSE action for whichever subscriber handles it.
    if(this.mouseHostRef == null || this.mouseHostRef.get() == null) {
      return;
    }

    // The logged event names the resulting state, so a visible pad logs "Menu_Mouse_Off".
    if (this.mouseHostRef.get().isMousePadVisible()) {
      AnalyticsLogger2.logEvent("Menu_Mouse_Off");
    } else {
      AnalyticsLogger2.logEvent("Menu_Mouse_On");
    }

    this.refreshItem(MenuItem.MOUSE);
    app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.MOUSE));
    app.dispatcher.post(new MenuRefreshEvent());
  }

  public final void toggleHttpTunnel() {
    PreferencesStore settings = AppSettings.preferences;
    // The current value is read from the native client, not from preferences, and its inverse is
    // stored under "enable_http_tunnel".
    boolean currentSetting = BrowserClient.instance.getHttpTunnelSettingNativeCallback();
    boolean newSetting = !currentSetting;
    settings.prefsEditor.putBoolean("enable_http_tunnel", newSetting);
    settings.prefsEditor.apply();
    // Rebinding the row makes SwitchMenuViewHolder read the setting again from the native getter.
    this.refreshItem(MenuItem.USE_HTTP_TUNNEL);
    // Makes the client pick up the preference just written; the two toggles below follow the same
    // read, invert, store, rebind and reload sequence.
    BrowserClient.instance.loadSettings();
  }


  public final void toggleProxyErrorFallback() {
    PreferencesStore settings = AppSettings.preferences;
    boolean currentSetting = BrowserClient.instance.getProxyErrorFallbackSettingNativeCallback();
    boolean newSetting = !currentSetting;
    settings.prefsEditor.putBoolean("enable_proxy_error_fallback", newSetting);
    settings.prefsEditor.apply();
    this.refreshItem(MenuItem.FALLBACK_ON_PROXY_ERROR);
    BrowserClient.instance.loadSettings();
  }

  public final void toggleHttpTunnelFallback() {
    PreferencesStore settings = AppSettings.preferences;
    boolean currentSetting = BrowserClient.instance.getHttpTunnelFallbackSettingNativeCallback();
    boolean newSetting = !currentSetting;
    settings.prefsEditor.putBoolean("enable_http_tunnel_fallback", newSetting);
    settings.prefsEditor.apply();
    this.refreshItem(MenuItem.FALLBACK_WITH_HTTP_TUNNEL);
    BrowserClient.instance.loadSettings();
  }

  public final void toggleVideoFiltering() {
    // Unlike the tunnel toggles, the current value comes from the preferences store, and the new
    // one is pushed to BrowserClient.scf instead of a settings reload.
    boolean newSetting = !AppSettings.preferences.isVideoFilteringEnabled();
    PreferencesStore settings = AppSettings.preferences;
    settings.prefsEditor.putBoolean("video_filtering", newSetting);
    settings.prefsEditor.apply();
    this.refreshItem(MenuItem.VIDEO_FILTERING);
    BrowserClient.scf(newSetting);
  }

  /**
   * The GAMEPAD row is rebound before the GAMEPAD action is posted; showing the gamepad is left to
   * the event's subscriber.
   */
  public final void activateGamepad() {
    this.refreshItem(MenuItem.GAMEPAD);
    app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.GAMEPAD));
    app.dispatcher.post(new MenuRefreshEvent());
  }

  /**
   * Binds the title and icon shared by all rows and computes whether a row is enabled from the
   * active tab; holders are recycled, so every bind resets the state it sets.
   */
  public class MenuViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final FontIconView icon;

    public MenuViewHolder(View itemView) {
      super(itemView);
      this.icon = itemView.findViewById(R.id.menuIcon);
      this.title = itemView.findViewById(R.id.menuTitle);
    }

    /**
     * The item is stored as the row's tag so the shared click listener can tell which MenuItem was
     * clicked.
     */
    public void bind(MenuItem item, int position) {
      this.itemView.setTag(item);
      // An iconResId of 0 means no icon: the view is hidden and its text left untouched.
      this.icon.setVisibility(item.iconResId == 0?View.GONE:View.VISIBLE);
      if(item.iconResId != 0) {
        this.icon.setText(item.iconResId);
      }

      this.title.setText(item.titleResId);
      // Type-2 items were inflated from item_menu_noti_binded, so the icon view can be cast; the
      // item's modelStringId is handed to it.
      if(item.type == 2) {
        ((NotificationBindedFontIconView)this.icon).setModelStringId(item.modelStringId.intValue());
      }

      // Reset to enabled first, since a recycled holder may still be disabled from an earlier row;
      // cases below may disable it again.
      this.itemView.setEnabled(true);
      TabContainer tabContainer = TabManager.fromReference(tabManagerRef);
      ActiveView activeView = tabContainer == null?null:((TabManager) tabContainer).getActiveView();
      Tab currentTab = Preconditions.getActiveTab(tabManagerRef);
      // Ordinals match those handled in onMenuItemClicked, e.g. 2 is the next-page action and 7
      // the refine-image action.
      switch(item.ordinal()) {
        case 2:
          // The forward row is enabled only when an active view exists and the tab can go forward.
          this.itemView.setEnabled(activeView != null && currentTab.canGoForward());
          break;
        case 5:
        case 6:
        case 21:
          // These rows (bookmark, share, add web app) need a real page: with no tab, or on the
          // start page, they are disabled.
          this.itemView.setEnabled(currentTab != null && !StartPageManager.isStartPageUrl(currentTab.getUrl()));
          break;
        case 7:
          // Refine image additionally needs BrowserClient to report an intercepted request.
          this.itemView.setEnabled(BrowserClient.instance.isRequestIntercepted() && currentTab != null && !StartPageManager.isStartPageUrl(currentTab.getUrl()));
          break;
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 15:
        case 16:
          // Keyboard, gamepad, camera flip and mirror, find in page, add to home screen and print
          // likewise need a loaded page that is not the start page.
          this.itemView.setEnabled(currentTab != null && !StartPageManager.isStartPageUrl(currentTab.getUrl()));
          break;
        case 14:
          // Cleared first, so a stale page state never enables the row. It is enabled only when
          // the current state has a non-zero videoId.
          SlidingMenuAdapter.this.elementInfo = null;
          PuffinPage tab = Preconditions.getActivePage(tabManagerRef);
          if(tab != null) {
            SlidingMenuAdapter.this.elementInfo = tab.getFullscreenVideoInfo();
          }

          this.itemView.setEnabled(SlidingMenuAdapter.this.elementInfo != null && SlidingMenuAdapter.this.elementInfo.videoId != 0L);
          break;
        default:
          // Rows without an enabled rule stay enabled from the reset above and are only cleared of
          // selection.
          this.itemView.setSelected(false);
      }

    }
  }

  /**
   * Adds a toggle whose checked state mirrors the live setting for desktop mode, mouse, gamepad,
   * HTTP tunnel, proxy-error fallback, tunnel fallback or video filtering.
   */
  public class SwitchMenuViewHolder extends SlidingMenuAdapter.MenuViewHolder {
    public ToggleButton switchButton;

    public SwitchMenuViewHolder(View itemView) {
      super(itemView);
      this.switchButton = itemView.findViewById(R.id.switchBtn);
      // The listener gets both this holder and the outer adapter so a checked change can reach the
      // adapter's toggle methods.
      this.switchButton.setOnCheckedChangeListener(new SettingCheckListener(this, SlidingMenuAdapter.this));
    }

    @Override
    public void bind(MenuItem item, int position) {
      // The base bind runs first to set title, icon, row tag and enabled state; cases below may
      // then override the enabled state.
      super.bind(item, position);
      // The switch gets its own tag because its checked-change listener is attached to the switch,
      // not the row.
      this.switchButton.setTag(item);
      PuffinPage tab = Preconditions.getActivePage(tabManagerRef);

      // setChecked here fires the checked-change listener, so rebinding through refreshItem passes
      // the current value back through it.
      switch(item.ordinal()) {
        case 4:
          // With no active page the desktop switch shows unchecked and both row and switch are
          // disabled.
          boolean useDesktopMode = tab != null && tab.isDesktopMode();
          this.switchButton.setChecked(useDesktopMode);
          this.itemView.setEnabled(tab != null);
          this.switchButton.setEnabled(tab != null);
          break;
        case 8:
          // Checked only when the weakly held host still exists and reports its mouse pad visible;
          // otherwise unchecked.
          this.switchButton.setChecked(mouseHostRef != null && mouseHostRef.get() != null && mouseHostRef.get().isMousePadVisible());
          this.itemView.setEnabled(tab != null);
          this.switchButton.setEnabled(tab != null);
          break;
        case 10:
          this.switchButton.setChecked(mouseHostRef != null && mouseHostRef.get() != null && mouseHostRef.get().isGamepadVisible());
          this.itemView.setEnabled(tab != null);
          this.switchButton.setEnabled(tab != null);
          break;
        case 22:
          // The tunnel and fallback switches are read straight from the native client and are
          // never disabled by this bind.
          this.switchButton.setChecked(BrowserClient.instance.getHttpTunnelSettingNativeCallback());
          break;
        case 23:
          this.switchButton.setChecked(BrowserClient.instance.getProxyErrorFallbackSettingNativeCallback());
          break;
        case 24:
          this.switchButton.setChecked(BrowserClient.instance.getHttpTunnelFallbackSettingNativeCallback());
          break;
        case 25:
          // Video filtering is read from preferences, the same source toggleVideoFiltering
          // inverts.
          this.switchButton.setChecked(AppSettings.preferences.isVideoFilteringEnabled());
      }

    }
  }

  // Static entry points used by the menu's listener classes.
  public static PuffinPage.FullscreenVideoInfo setElementInfo(SlidingMenuAdapter adapter, PuffinPage.FullscreenVideoInfo info) {
    // Returns the value it stored so callers can assign and use it in one expression.
    adapter.elementInfo = info;
    return info;
  }

  public static WeakReference<TabManager> getTabManagerRef(SlidingMenuAdapter adapter) {
    return adapter.tabManagerRef;
  }

  public static PuffinPage.FullscreenVideoInfo getElementInfo(SlidingMenuAdapter adapter) {
    return adapter.elementInfo;
  }

  public static WeakReference<BrowserHost> getMouseHostRef(SlidingMenuAdapter adapter) {
    return adapter.mouseHostRef;
  }

  public static void runToggleVideoFiltering(SlidingMenuAdapter adapter) {
    adapter.toggleVideoFiltering();
  }

  public static void runSwitchDesktopMode(SlidingMenuAdapter adapter) {
    adapter.switchDesktopMode();
  }

  public static void runToggleMouse(SlidingMenuAdapter adapter) {
    adapter.toggleMouse();
  }

  public static void runToggleHttpTunnel(SlidingMenuAdapter adapter) {
    adapter.toggleHttpTunnel();
  }

  public static void runToggleProxyErrorFallback(SlidingMenuAdapter adapter) {
    adapter.toggleProxyErrorFallback();
  }

  public static void runToggleHttpTunnelFallback(SlidingMenuAdapter adapter) {
    adapter.toggleHttpTunnelFallback();
  }

  public static void runActivateGamepad(SlidingMenuAdapter adapter) {
    adapter.activateGamepad();
  }

  /**
   * Runs the action for a clicked item, keyed by its ordinal; most branches log an analytics
   * event, act or post an event, then post MenuRefreshEvent.
   */
  public static void onMenuItemClicked(SlidingMenuAdapter adapter, MenuItem item) {
    // Nothing happens once the tab manager has been collected; the reference is then read again
    // for use below.
    if(adapter.tabManagerRef.get() == null) {
      return;
    }
    TabManager tabManager = adapter.tabManagerRef.get();

    switch(item.ordinal()) {
      case 0:
        AnalyticsLogger2.logEvent("Menu_NewTab");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_TAB));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 1:
        AnalyticsLogger2.logEvent("Menu_NewIncognitoTab");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_INCOGNITO_TAB));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 2:
        AnalyticsLogger2.logEvent("Menu_NextPage");
        // Forward navigation is retried only if the tab can still go forward, since the page may
        // have changed since the row was bound.
        Tab tab = Preconditions.getActiveTab(adapter.tabManagerRef);
        if(tab != null && tab.canGoForward()) {
          tab.goForward();
        }

        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 3:
        AnalyticsLogger2.logEvent("Menu_OpenNewsFeed");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.OPEN_NEWS_FEED));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 4:
        adapter.switchDesktopMode();
        break;
      case 5:
        AnalyticsLogger2.logEvent("Menu_AddBookmark");
        adapter.app.dispatcher.post(new AddBookmarkEvent());
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 6:
        AnalyticsLogger2.logEvent("Menu_Share");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.SHARE));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 7:
        AnalyticsLogger2.logEvent("Menu_RefineImage");
        // Refine image only applies when the active view is a PuffinPage; the refresh is posted
        // either way.
        ActiveView activeView = tabManager.getActiveView();
        if(activeView instanceof PuffinPage) {
          ((PuffinPage)activeView).refineImage();
        }

        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 8:
        AnalyticsLogger2.logEvent("Menu_Mouse");
        adapter.toggleMouse();
        break;
      case 9:
        AnalyticsLogger2.logEvent("Menu_Keyboard");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.KEYBOARD_WITH_DELAY));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 10:
        AnalyticsLogger2.logEvent("Menu_Gamepad");
        adapter.activateGamepad();
        break;
      case 11:
        AnalyticsLogger2.logEvent("Menu_FlipCamera");
        // The camera flip and mirror actions post no MenuRefreshEvent.
        adapter.app.dispatcher.post(new FlipCameraEvent());
        break;
      case 12:
        AnalyticsLogger2.logEvent("Menu_MirrorCamera");
        adapter.app.dispatcher.post(new MirrorCameraEvent());
        break;
      case 13:
        AnalyticsLogger2.logEvent("Menu_FindInPage");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.FIND_IN_PAGE));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 14:
        AnalyticsLogger2.logEvent("Menu_Theater");
        // The element info captured during the last bind of this row travels with the event under
        // the "elementInfo" key, and may be null.
        MenuActionEvent event = new MenuActionEvent(MenuActionEvent.ActionType.THEATER_MODE);
        event.params.put("elementInfo", adapter.elementInfo);
        adapter.app.dispatcher.post(event);
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 15:
        AnalyticsLogger2.logEvent("Menu_AddToHomeScreen");
        adapter.app.dispatcher.post(new AddShortcutEvent(AddShortcutEvent.ShortcutType.ADD_TO_HOME_SCREEN));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 16:
        AnalyticsLogger2.logEvent("Menu_Print");
        adapter.app.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.PRINT));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 17:
        AnalyticsLogger2.logEvent("Menu_ReconnectToServer");
        BrowserClient.instance.releaseCache();
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 18:
        AnalyticsLogger2.logEvent("Menu_Help");
        // The help page is opened by OpenHelpPageAction only after the screenshot completes, while
        // the refresh is posted at once.
        tabManager.captureScreenshot().subscribe(new OpenHelpPageAction(adapter, tabManager));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 19:
        AnalyticsLogger2.logEvent("Menu_TV");
        tabManager.captureScreenshot().subscribe(() -> tabManager.openUrl(LogUtil2.newBuilder("http://").append(BrowserClient.nativeGetWebHostServer()).append("/puffin-tv/promote/").toString()));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 20:
        AnalyticsLogger2.logEvent("Menu_Exit");
        adapter.app.dispatcher.post(new ExitEvent());
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 21:
        AnalyticsLogger2.logEvent("Menu_AddWebApp");
        adapter.app.dispatcher.post(new AddShortcutEvent(AddShortcutEvent.ShortcutType.ADD_WEB_APP));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 22:
        adapter.toggleHttpTunnel();
        break;
      case 23:
        adapter.toggleProxyErrorFallback();
        break;
      case 24:
        adapter.toggleHttpTunnelFallback();
        break;
      case 25:
        adapter.toggleVideoFiltering();
        break;
      case 26:
        // Loads the normalized start-page URL into the active tab, if any; the refresh is posted
        // even without a tab.
        Tab tab2 = tabManager.getActiveTab();
        if(tab2 != null) {
          tab2.loadUrl(tabManager.normalizeUrl("about:startpage", true));
        }

        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      case 27: {
        PreferencesStore settings = AppSettings.preferences;
        // The chosen academy layout is persisted as its enum ordinal, and the same ordinal is sent
        // in the AcademyLayoutEvent; case 28 does the same for ADVANCED.
        settings.prefsEditor.putInt("academy_layout", PreferencesStore.AcademyLayout.BASIC.ordinal());
        settings.prefsEditor.apply();
        adapter.app.dispatcher.post(new AcademyLayoutEvent(PreferencesStore.AcademyLayout.BASIC.ordinal()));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      }
      case 28: {
        PreferencesStore settings = AppSettings.preferences;
        settings.prefsEditor.putInt("academy_layout", PreferencesStore.AcademyLayout.ADVANCED.ordinal());
        settings.prefsEditor.apply();
        adapter.app.dispatcher.post(new AcademyLayoutEvent(PreferencesStore.AcademyLayout.ADVANCED.ordinal()));
        adapter.app.dispatcher.post(new MenuRefreshEvent());
        break;
      }
      default:
        break;
    }

  }
}
