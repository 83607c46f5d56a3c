/*
 * Hosts a browser tab's page views together with overlays stacked above them: a gamepad, a mouse
 * pad, a quick control bar, a flash theater overlay, a copy-paste toolbar and a no-connection
 * banner. The constructor inflates the layout, wires the toolbar buttons and seeds the connection
 * UI from the current BrowserClient state. Callbacks and event-bus events usually look up the
 * active page through the weak tab manager reference each time and either forward to it or post
 * further events on the scoped dispatcher. Fullscreen and theater state is kept in shared flags
 * such as fullscreenActive, theaterModeActive, gamepadWasShown and mousePadWasShown, which several
 * methods read and write. Event-bus handlers receive events only between registerEventBus, which
 * onStart calls, and onPause, which unregisters them.
 */
package com.fenvoro.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.app.view.FindInPageView;
import com.fenvoro.app.view.NoConnectionFullView;
import com.fenvoro.app.view.NoConnectionSimpleView;
import com.fenvoro.app.view.PuffinProgressBar;
import com.fenvoro.app.view.WebPageToolbar;
import com.fenvoro.flashtheater.FlashTheaterViewContainer;
import com.fenvoro.gamepad.GamepadView;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;

import unnamed.ActiveTabHolder;
import unnamed.ActiveView;
import unnamed.AnalyticsLogger2;
import unnamed.AppSettings;
import unnamed.BrowserHost;
import unnamed.SoftKeyboardStateChangedEvent;
import unnamed.ControlLayoutChangeListener;
import unnamed.CopyClickListener;
import unnamed.CutClickListener;
import unnamed.DelayedPageRunnable;
import unnamed.DismissClickListener;
import unnamed.FlipCameraEvent;
import unnamed.GamepadDelegate;
import unnamed.GamepadKeyDelegate;
import unnamed.GamepadToggleEvent;
import unnamed.HighlightOverlayLayout;
import unnamed.InputModeEvent;
import unnamed.KeyboardVisibilityHelper;
import unnamed.LogUtil2;
import unnamed.MainViewListener;
import unnamed.MenuActionEvent;
import unnamed.MirrorCameraEvent;
import unnamed.MousePadView;
import unnamed.NoConnectionBaseView;
import unnamed.PageUiEvent;
import unnamed.PasteClickListener;
import unnamed.Preconditions;
import unnamed.QuickControlBar;
import unnamed.RefreshRunnable;
import unnamed.ScopeHolder;
import unnamed.SelectAllClickListener;
import unnamed.Subscribe;
import unnamed.TabRemovedEvent;
import unnamed.ToolPageVisibilityEvent;

/**
 * Acts as the listener for connection, mode, quick control bar and flash theater callbacks, and as
 * BrowserHost. Most handlers do nothing when no active page exists.
 */
public class MainView extends FrameLayout implements BrowserClient.ConnectionStateListener, BrowserClient.ModeListener,
        QuickControlBar.QuickControlListener, FlashTheaterViewContainer.FlashTheaterDelegate, BrowserHost {
    public static final String LOGTAG = MainView.class.getCanonicalName();

    /**
     * Held only weakly, so the active page can be null at any call. setTabManagerRef passes a new
     * reference to the toolbar, progress bar and ActiveTabHolder, but never reassigns this final
     * field.
     */
    @NonNull
    public final WeakReference<TabManager> tabManagerRef;

    /**
     * No statement in this class assigns the view fields below. The constructor and later methods
     * use them right after ButterKnife.bind without null checks.
     */
    public FindInPageView mFindInPageView;
    public TextView mDismissBtn;

    public FrameLayout mPageHolder;
    public FrameLayout mControlHolder;
    public FrameLayout mNoConnectionViewHolder;

    public WebPageToolbar mToolbar;
    public PuffinProgressBar mProgressBar;

    /**
     * Null until showQuickControlBar adds the bar, and null again after hideQuickControlBar, so
     * non-null means the bar is attached to mControlHolder.
     */
    public QuickControlBar quickControlBar;
    /**
     * Non-null exactly while attached to mControlHolder. isGamepadVisible tests only this, so a
     * gamepad made INVISIBLE by settings or fullscreen still counts as visible.
     */
    @Nullable
    public GamepadView gamepadView;
    /**
     * Snapshot taken by the hide branch of relayoutForFullscreen. The restore branch uses it to
     * decide whether to show or hide the gamepad. Starts false.
     */
    public boolean gamepadWasShown;
    @Nullable
    public MousePadView mousePadView;
    public boolean mousePadWasShown;

    /**
     * Non-null while an overlay is attached to mPageHolder. hideFlashOverlay clears it.
     */
    @Nullable
    public FlashTheaterViewContainer flashTheaterContainer;
    /**
     * Set by enterPageFullscreen, by the THEATER_MODE menu path and by relayoutForFullscreen.
     * Cleared by exitTheaterMode once the page has really left fullscreen.
     */
    public boolean fullscreenActive = false;
    /**
     * Toggled only by onFlashTheaterEntered and onFlashTheaterExited. Together with
     * fullscreenActive it decides whether attachPageView re-creates the overlay.
     */
    public boolean theaterModeActive = false;

    /**
     * The only assignment sets it to true, on connection status 2. It picks the simple banner and
     * the reconnecting variant of the slow state.
     */
    public boolean simpleNoConnectionMode;
    /**
     * Created lazily by updateNoConnectionView. Its kind, simple or full, is fixed when it is
     * created, so a later change of simpleNoConnectionMode takes effect only after the view is
     * removed and rebuilt.
     */
    public NoConnectionBaseView noConnectionView;
    public HighlightOverlayLayout mContainerView;

    // copy paste tool bar
    public View mCopyPasteToolBar;
    public TextView mCopyBtn;
    public TextView mPasteBtn;
    public TextView mCutBtn;
    public TextView mSelectAllBtn;
    public KeyboardVisibilityHelper keyboardHelper;

    /**
     * A no-argument Handler binds to the looper of the constructing thread. Delayed keyboard
     * requests and the refresh runnable run there.
     */
    public Handler mHandler = new Handler();
    public RelativeLayout mToolPageView;

    /**
     * Obtained once from the context. It is not registered here; registration waits for
     * registerEventBus.
     */
    public ScopeHolder eventBusHolder;

    /**
     * Set by error code 5 and cleared by code 0. It is read on every PageUiEvent.
     */
    public boolean networkNotStable = false;

    public MainView(final Context context, HighlightOverlayLayout containerView,
                    WeakReference<TabManager> tabManagerRef,
                    KeyboardVisibilityHelper keyboardVisibilityHelper) {
        super(context);

        this.mContainerView = containerView;
        this.tabManagerRef = tabManagerRef;
        this.keyboardHelper = keyboardVisibilityHelper;

        eventBusHolder = ScopeHolder.get(context);

        LayoutInflater.from(context).inflate(R.layout.view_main, this);

        ButterKnife.bind(this, this);

        // Each listener receives this view, so the copy-paste buttons act through MainView.
        mSelectAllBtn.setOnClickListener(new SelectAllClickListener(this));
        mPasteBtn.setOnClickListener(new PasteClickListener(this));
        mCutBtn.setOnClickListener(new CutClickListener(this));
        mCopyBtn.setOnClickListener(new CopyClickListener(this));
        mDismissBtn.setOnClickListener(new DismissClickListener(this));

        mControlHolder.addOnLayoutChangeListener(new ControlLayoutChangeListener(this));

        // Replays the state the BrowserClient singleton already holds. The status must be applied
        // first, because onConnectionError reads simpleNoConnectionMode to choose both the slow
        // state variant and the banner kind.
        onConnectionStateChanged(BrowserClient.instance.getConnectionStatus());
        onConnectionError(BrowserClient.instance.getConnectionError());
    }

    @Nullable
    private PuffinPage getActivePage() {
        return Preconditions.getActivePage(tabManagerRef);
    }

    /**
     * Returns null when there is no active tab or when the tab's active view is not a PuffinPage.
     * Callers such as the gamepad touch methods then return silently.
     */
    private PuffinPage getActiveView() {
        Tab tab = Preconditions.getActiveTab(tabManagerRef);
        if (tab != null) {
            ActiveView view = tab.activeView;
            if (view instanceof PuffinPage) {
                return (PuffinPage) view;
            }
        }
        return null;
    }

    /**
     * Desktop builds force the bar to GONE whatever the argument. The call does nothing if the bar
     * was never created.
     */
    private void setQuickControlBarVisible(boolean visible) {
        if (LemonUtilities.isDesktopBuild()) {
            if (quickControlBar != null) {
                quickControlBar.setVisibility(View.GONE);
            }
            return;
        }

        if (quickControlBar != null) {
            quickControlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onConnectionStateChanged(int status) {
        // Only status 2 changes anything. Other statuses leave the flag as it was, so simple mode
        // stays on once set.
        if (status == 2) {
            simpleNoConnectionMode = true;
        }
    }

    @Override
    public void onTheaterModeChanged(boolean isTheaterMode) {
        PuffinPage view = getActiveView();
        if (view == null) {
            return;
        }

        // Compares against the page's own fullscreen flag, so repeated callbacks neither re-enter
        // nor re-exit.
        if (view.isFullscreen() == isTheaterMode) {
            // already in the state, do nothing
            return;
        }

        if (isTheaterMode) {
            enterPageFullscreen();
        } else {
            // Passing true makes exitTheaterMode also run relayoutForFullscreen(false), which
            // restores the toolbar, the controls and the orientation.
            exitTheaterMode(true);
        }
    }

    public void touchDownGamepadButton(String key) {
        PuffinPage view = getActiveView();
        if (view == null) {
            return;
        }
        LogUtil2.concat("touchDownGamepadButton key=", key);
        // The key string reaches the page unchanged. touchUpGamepadButton mirrors this for
        // release.
        view.touchDownGamepadButton(key);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isKeyboardVisible) {
        // Resolves the page through Preconditions, not getActiveView. Shows or hides the page
        // keyboard to match the reported state.
        PuffinPage pp = Preconditions.getActivePage(tabManagerRef);
        if (pp != null) {
            if (isKeyboardVisible) {
                pp.requestShowKeyboardFromUI();
            } else {
                pp.hideKeyboard();
            }
        }
    }

    public void touchUpGamepadButton(String key) {
        PuffinPage view = getActiveView();
        if (view == null) {
            return;
        }
        LogUtil2.concat("touchUpGamepadButton key=", key);
        view.touchUpGamepadButton(key);
    }

    @Override
    public void onKeyboardShown() {
        showGamepad();
    }

    /**
     * Makes the overlay invisible but keeps it attached and referenced. The
     * SoftKeyboardStateChangedEvent handler can bring it back while theater mode is active.
     */
    @Override
    public void onMenuClosed() {
        if (flashTheaterContainer != null) {
            flashTheaterContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onOverlayDismissed() {
        exitTheaterMode(true);
    }

    @Override
    public void onFlashEnabledChanged(boolean enabled) {
        // Like onFlashKeyboardRequested, this routes to postKeyboardEvent, which posts a
        // FlipCameraEvent.
        postKeyboardEvent();
    }

    @Override
    public boolean isGamepadVisible() {
        return gamepadView != null;
    }

    @Override
    public void onPanelShown() {
        // The trackpad setting matters only if this call creates the pad; an existing pad is just
        // made visible again.
        showMousePad(AppSettings.preferences.isMouseTrackpadEnabled());
    }

    @Override
    public void onKeyboardRequested() {
        eventBusHolder.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.KEYBOARD));
    }

    @Override
    public void onMouseModeRequested() {
        eventBusHolder.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.MOUSE));
    }

    @Override
    public void onGamepadRequested() {
        MenuActionEvent event = new MenuActionEvent(MenuActionEvent.ActionType.GAMEPAD);
        eventBusHolder.dispatcher.post(event);
    }

    /**
     * Removes and drops the view, so the next showGamepad builds a fresh one.
     * GamepadToggleEvent(false) is posted only when a gamepad existed.
     */
    public void hideGamepad() {
        if (gamepadView == null) {
            return;
        }

        mControlHolder.removeView(gamepadView);
        gamepadView = null;

        GamepadToggleEvent event = new GamepadToggleEvent(false);
        eventBusHolder.dispatcher.post(event);
    }

    /**
     * -1, -1 are MATCH_PARENT for width and height. The else branch re-shows a gamepad hidden by
     * onSettingsOpened or by fullscreen. The toggle event is posted in both branches.
     */
    public void showGamepad() {
        if (gamepadView == null) {
            gamepadView = new GamepadView(getContext(), null);
            gamepadView.setDelegate(new GamepadKeyDelegate(new GamepadDelegate(this)));
            mControlHolder.addView(gamepadView, -1, -1);
        } else {
            gamepadView.setVisibility(VISIBLE);
        }

        eventBusHolder.dispatcher.post(new GamepadToggleEvent(true));
    }

    /**
     * bringToFront keeps the gamepad above siblings added later to mControlHolder, such as the
     * mouse pad or the quick control bar.
     */
    public final void refreshGamepadView() {
        if (isGamepadVisible()) {
            gamepadView.setVisibility(View.VISIBLE);
            gamepadView.bringToFront();
        }
    }

    /**
     * Fetches the scope from the context again instead of using eventBusHolder, then posts a
     * FlipCameraEvent.
     */
    public final void postKeyboardEvent() {
        final ScopeHolder eventBus = ScopeHolder.get(getContext());
        eventBus.dispatcher.post(new FlipCameraEvent());
    }

    /**
     * Dropping the reference makes isMousePadVisible false. InputModeEvent(false) is posted only
     * when a pad existed.
     */
    public void hideMousePad() {
        if (mousePadView == null) {
            return;
        }

        mControlHolder.removeView(mousePadView);
        mousePadView = null;

        ScopeHolder.get(getContext()).dispatcher.post(new InputModeEvent(false));
    }

    /**
     * isTrackPad applies only at creation. setSize takes the holder's current measured size, which
     * is 0 by 0 before the holder has been laid out.
     */
    public void showMousePad(boolean isTrackPad) {
        if (mousePadView == null) {
            mousePadView = new MousePadView(getContext(), isTrackPad, new MainViewListener(this));
            mousePadView.setSize(mControlHolder.getWidth(), mControlHolder.getHeight());
            mControlHolder.addView(mousePadView);
        } else {
            mousePadView.setVisibility(VISIBLE);
        }

        ScopeHolder.get(getContext()).dispatcher.post(new InputModeEvent(true));
    }

    public void setMousePadScrolling(boolean enable) {
        if (mousePadView != null) {
            mousePadView.setMousePadScrolling(enable);
        }
    }

    public MousePadView getMousePadView() {
        return mousePadView;
    }

    public final void refreshMousePadView() {
        if (isMousePadVisible()) {
            mousePadView.setVisibility(View.VISIBLE);
            mousePadView.bringToFront();
        }
    }

    /**
     * Posts a MirrorCameraEvent. Both onMousePadToggle and onMuteToggled route here.
     */
    public final void postMousePadEvent() {
        final ScopeHolder eventBus = ScopeHolder.get(getContext());
        eventBus.dispatcher.post(new MirrorCameraEvent());
    }

    /**
     * Does nothing when no overlay is attached, so it can run on every exit from theater mode.
     */
    public void hideFlashOverlay() {
        if (flashTheaterContainer != null) {
            mPageHolder.removeView(flashTheaterContainer);
            flashTheaterContainer = null;
        }
    }

    /**
     * Added full size above the page views. With this as delegate, button layout load and save and
     * overlay dismissal come back to this class.
     */
    public void showFlashOverlay() {
        flashTheaterContainer = new FlashTheaterViewContainer(getContext(), null, 0);
        flashTheaterContainer.setDelegate(this);

        mPageHolder.addView(flashTheaterContainer, -1, -1);
        flashTheaterContainer.bringToFront();
    }

    /**
     * Hides the gamepad but leaves it attached, so isGamepadVisible stays true and
     * refreshGamepadView can show it again.
     */
    @Override
    public void onSettingsOpened() {
        if (gamepadView != null) {
            gamepadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses element id 0 and Any orientation. Unlike menu action 12, it requests no activity
     * orientation and does not call relayoutForFullscreen.
     */
    public final void enterPageFullscreen() {
        final PuffinPage.OrientationMode orientationMode = PuffinPage.OrientationMode.Any;
        PuffinPage av = getActiveView();
        if (av == null) {
            return;
        }

        av.requestFullscreen(0, orientationMode);
        // Set right after the request, without checking whether the page actually entered
        // fullscreen.
        fullscreenActive = true;
    }

    @Override
    public void onPanelHidden() {
        hideMousePad();
    }

    @Override
    public void onEditingFinished() {
        // Keeps the pad attached, only invisible. refreshMousePadView shows it again when the soft
        // keyboard hides.
        if (mousePadView != null) {
            mousePadView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDelayedKeyboardRequested() {
        eventBusHolder.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.KEYBOARD_WITH_DELAY));
    }

    @Override
    public void onFlashKeyboardRequested() {
        postKeyboardEvent();
    }


    @Override
    public void onMousePadToggle() {
        postMousePadEvent();
    }

    /**
     * Returns early on desktop builds, so quickControlBar stays null there and every later
     * visibility call on it does nothing.
     */
    public void showQuickControlBar() {
        if (LemonUtilities.isDesktopBuild()) {
            return;
        }

        // quick control should only be shown once
        if (quickControlBar == null) {
            quickControlBar = new QuickControlBar(getContext(), this, new WeakReference<>(this));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Point savedOffset = new Point();
            // Reads the offsets written by saveQuickControlOffset. For a saved (40, 120), the bar
            // sits 40 px from the left and 120 px above the bottom. With nothing saved, it sits in
            // the bottom-left corner.
            savedOffset.set(AppSettings.preferences.prefs.getInt("quick_control_offset_left", 0),
                    AppSettings.preferences.prefs.getInt("quick_control_offset_bottom", 0));
            layoutParams.leftMargin = savedOffset.x;
            layoutParams.bottomMargin = savedOffset.y;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            mControlHolder.addView(quickControlBar, layoutParams);
        }
    }

    public void hideQuickControlBar() {
        if (quickControlBar != null) {
            // close runs before removal. Nulling the field lets showQuickControlBar rebuild the
            // bar with freshly read offsets.
            quickControlBar.close();
            mControlHolder.removeView(quickControlBar);
            quickControlBar = null;
        }
    }

    public boolean isFindInPageVisible() {
        return mFindInPageView != null && mFindInPageView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only find-in-page counts as an overlay here, and onBackPressed relies on that.
     */
    public boolean hasVisibleOverlay() {
        return isFindInPageVisible();
    }

    public void setTabManagerRef(WeakReference<TabManager> tabManagerRef) {
        mProgressBar.setActiveTabProvider(tabManagerRef);
        mToolbar.setTabManager(tabManagerRef);
        ActiveTabHolder.get().tabManagerRef = tabManagerRef;
    }

    public void attachPageView(ActiveView view) {
        View pageView = view.getView();
        LogUtil2.concatObject("===========attachPageView view=", pageView);

        // A view that already has a parent is not added again, only brought to front. This way
        // switching back to a tab reuses its existing view.
        if (pageView.getParent() == null) {
            mPageHolder.addView(pageView, -1, -1);
        }
        mPageHolder.bringChildToFront(pageView);

        // Bringing the page to front puts it above any overlay, so a fresh overlay is added on top
        // while theater mode and fullscreen are both active.
        if (fullscreenActive && theaterModeActive) {
            showFlashOverlay();
        }
    }

    @Override
    public void onHideRequested() {
        hideGamepad();
    }

    @Override
    public void onUnusedCallback() {

    }

    @Override
    public void onConnected() {

    }

    public void removeAllPageViews() {
        // Removes every child of mPageHolder, including any flash overlay, then cancels the
        // progress bar's pending callbacks.
        mPageHolder.removeAllViews();
        mProgressBar.cancelCallbacks();
    }

    public final void updateToolBarVisibility() {
        if (LemonUtilities.isDesktopBuild()) {
            return;
        }
        // Example: keyboard shown on a phone in landscape hides the copy-paste bar, while a tablet
        // in landscape with an active page keeps it. The toolbar is also hidden whenever the
        // keyboard is closed or no page is active.
        boolean shouldHide = !keyboardHelper.keyboardShowed
                || (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !LemonUtilities.isTablet())
                || Preconditions.getActivePage(tabManagerRef) == null;
        mCopyPasteToolBar.setVisibility(shouldHide?GONE:VISIBLE);
        // The quick bar shows only when the keyboard is closed and fullscreen is off.
        setQuickControlBarVisible(!keyboardHelper.keyboardShowed && !fullscreenActive);
    }

    public void exitFullscreenMode() {
        exitTheaterMode(true);
    }

    @Override
    public void saveQuickControlOffset(int x, int y) {
        // Keys must match the ones showQuickControlBar reads. Each value is applied as soon as it
        // is put.
        AppSettings.preferences.prefsEditor.putInt("quick_control_offset_left", x);
        AppSettings.preferences.prefsEditor.apply();
        AppSettings.preferences.prefsEditor.putInt("quick_control_offset_bottom", y);
        AppSettings.preferences.prefsEditor.apply();
    }

    public void exitTheaterMode(boolean showQuickBar) {
        PuffinPage av = getActiveView();
        if (av == null) {
            return;
        }

        // If the page still reports fullscreen after the request, the method returns early and
        // leaves fullscreenActive and the overlay untouched.
        av.exitFullscreen();
        if (av.isFullscreen()) {
            return;
        }

        // With false, the toolbar margin, controls and progress bar are left as they are, but the
        // flag is still cleared and the overlay removed. Every call in this class passes true.
        if (showQuickBar) {
            relayoutForFullscreen(false);
        }
        fullscreenActive = false;

        hideFlashOverlay();
    }

    /**
     * Calls that restore the layout must come before fullscreenActive is cleared, because the
     * restore branch brings back the controls only while that flag is still true.
     */
    public void relayoutForFullscreen(boolean enter) {
        final RelativeLayout.LayoutParams toolbarLP = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
        LogUtil2.newBuilder("relayoutForFullscreen margin=").append(toolbarLP.leftMargin).append(", ")
                .append(toolbarLP.topMargin).append(", ").append(toolbarLP.rightMargin).append(", ")
                .append(toolbarLP.bottomMargin).toString();
        LogUtil2.newBuilder("relayoutForFullscreen width=").append(toolbarLP.width).append(", height=").append(toolbarLP.height).toString();
        LogUtil2.newBuilder("realyoutForFullscreen width=").append(mToolbar.getWidth()).append(", ").append(mToolbar.getHeight()).toString();

        final int toolbarMarginTop;
        if (enter) {
            // A negative top margin equal to the toolbar's measured height slides it out above the
            // top edge; a 56 px toolbar gets -56. Before the first layout, the height is 0 and
            // nothing moves.
            toolbarMarginTop = -mToolbar.getHeight();
        } else {
            toolbarMarginTop = 0;
        }

        LogUtil2.concatInt("relayoutForFullscreen margin top=", toolbarMarginTop);
        toolbarLP.setMargins(toolbarLP.leftMargin, toolbarMarginTop, toolbarLP.rightMargin, toolbarLP.bottomMargin);
        mToolbar.setLayoutParams(toolbarLP);

        // Desktop builds take this branch even when leaving fullscreen, so their controls stay
        // hidden and the orientation request is not reset.
        if (enter || LemonUtilities.isDesktopBuild()) {
            // hide all control views on full screen, remembering which ones were shown
            setQuickControlBarVisible(false);
            // Records attachment, not visibility, before both views are made INVISIBLE.
            mousePadWasShown = isMousePadVisible();
            gamepadWasShown = isGamepadVisible();

            if (mousePadView != null) {
                mousePadView.setVisibility(View.INVISIBLE);
            }
            if (gamepadView != null) {
                gamepadView.setVisibility(View.INVISIBLE);
            }
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            setQuickControlBarVisible(true);

            // Both snapshots start false. If no hide branch ever recorded them, leaving fullscreen
            // hides both controls.
            if (fullscreenActive) {
                if (mousePadWasShown) {
                    showMousePad(AppSettings.preferences.isMouseTrackpadEnabled());

                } else {
                    hideMousePad();
                }

                if (gamepadWasShown) {
                    showGamepad();
                } else {
                    hideGamepad();
                }
            }
        }

        if (enter) {
            mProgressBar.hideProgress();
        } else {
            mProgressBar.showProgress();
        }

        // Leaves the flag equal to enter, overriding the value set by whoever requested
        // fullscreen.
        fullscreenActive = enter;
    }

    public void onFlashTheaterEntered() {
        theaterModeActive = true;
        showFlashOverlay();
    }

    public void onFlashTheaterExited() {
        theaterModeActive = false;
    }

    @Override
    public boolean saveButtonLayout(@NonNull FlashTheaterViewContainer.ButtonLayout layout) {
        // Null fields are skipped, so earlier saved values survive a partial layout.
        if (layout.keyboardLeftMargin != null) {
            AppSettings.preferences.prefsEditor.putInt("FLASH_KEYBOARD_BUTTON_LEFT_MARGIN", layout.keyboardLeftMargin);
            AppSettings.preferences.prefsEditor.apply();
        }
        if (layout.keyboardRightMargin != null) {
            AppSettings.preferences.prefsEditor.putInt("FLASH_KEYBOARD_BUTTON_RIGHT_MARGIN", layout.keyboardRightMargin);
            AppSettings.preferences.prefsEditor.apply();
        }
        if (layout.moreLeftMargin != null) {
            AppSettings.preferences.prefsEditor.putInt("FLASH_MORE_MENU_BUTTON_LEFT_MARGIN", layout.moreLeftMargin);
            AppSettings.preferences.prefsEditor.apply();
        }
        if (layout.moreRightMargin != null) {
            AppSettings.preferences.prefsEditor.putInt("FLASH_MORE_MENU_BUTTON_RIGHT_MARGIN", layout.moreRightMargin);
            AppSettings.preferences.prefsEditor.apply();
        }
        if (layout.menuData != null) {
            AppSettings.preferences.setFlashQuality(layout.menuData);
        }

        // indicate we have set the configurations
        return true;
    }

    /**
     * Fills every field, falling back to dimension resources or 10000 when nothing was saved. Keys
     * must match saveButtonLayout.
     */
    @Override
    public boolean loadButtonLayout(@NonNull FlashTheaterViewContainer.ButtonLayout layout) {
        layout.keyboardLeftMargin = AppSettings.preferences.prefs.getInt("FLASH_KEYBOARD_BUTTON_LEFT_MARGIN",
                LemonUtilities.sApplicationContext.getResources()
                        .getDimensionPixelSize(R.dimen.flash_overlay_button_min_left_margin));
        layout.keyboardRightMargin = AppSettings.preferences.prefs.getInt("FLASH_KEYBOARD_BUTTON_RIGHT_MARGIN", 10000);
        layout.moreLeftMargin = AppSettings.preferences.prefs.getInt("FLASH_MORE_MENU_BUTTON_LEFT_MARGIN", 10000);
        layout.moreRightMargin = AppSettings.preferences.prefs.getInt("FLASH_MORE_MENU_BUTTON_RIGHT_MARGIN",
                LemonUtilities.sApplicationContext.getResources()
                        .getDimensionPixelSize(R.dimen.flash_overlay_button_min_right_margin));
        layout.menuData = AppSettings.preferences.getFlashQuality();

        // indicate we have set the configurations
        return true;
    }

    public void onActivityUnused(Activity activity) {
    }

    public final void updateNoConnectionView(NoConnectionBaseView.ConnectionState state) {
        // Any state other than ErrorNone creates the banner if needed and updates it. ErrorNone
        // destroys and detaches an existing banner.
        if (state != NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNone) {
            if (noConnectionView == null) {
                final FrameLayout.LayoutParams layoutParams;
                // The simple banner is a full-width strip sized to its content, while the full
                // view covers the whole holder.
                if (simpleNoConnectionMode) {
                    noConnectionView = new NoConnectionSimpleView(getContext());
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    noConnectionView = new NoConnectionFullView(getContext());
                }
                mNoConnectionViewHolder.addView(noConnectionView, layoutParams);
            }
            noConnectionView.setState(state);
        } else if (noConnectionView != null) {
            noConnectionView.onDestroy();
            mNoConnectionViewHolder.removeView(noConnectionView);
            noConnectionView = null;
        }
    }

    @Override
    public void onConnectionError(int error) {
        NoConnectionBaseView.ConnectionState state =
                NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNone;
        // Codes 0 and 5 only update networkNotStable and leave the state at ErrorNone, which
        // removes any banner. Unlisted codes return without touching the banner.
        switch (error) {
            case 4: {
                // For example, error 4 gives SlowReconnecting once status 2 has turned on simple
                // mode, and SlowConnecting otherwise.
                state = simpleNoConnectionMode ?
                        NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorSlowReconnecting :
                        NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorSlowConnecting;
                break;
            }
            case 1:
            case 3: {
                state = NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNoNetwork;
                break;
            }
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                state = NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNoRBSConnection;
                break;
            }
            case 2: {
                state = NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNeedWifiLogin;
                break;
            }
            case 0: {
                networkNotStable = false;
                break;
            }
            case 5: {
                networkNotStable = true;
                break;
            }
            default:
                // other connection error, no action now
                return;
        }

        updateNoConnectionView(state);
    }

    @Override
    public void onMuteToggled(boolean muted) {
        postMousePadEvent();
    }

    @Subscribe
    public void onEvent(MenuActionEvent actionEvent) {
        // Every action needs an active page. Without one, even the gamepad toggle is ignored.
        PuffinPage ap = Preconditions.getActivePage(tabManagerRef);
        if (ap == null) {
            return;
        }
        switch (actionEvent.action) {
            case PRINT:
                ap.printPage();
                break;
            case FIND_IN_PAGE:
                if (!ap.isFindInPageDisabled()) {
                    mFindInPageView.setPuffinPage(ap);
                    mFindInPageView.show();
                }
                break;
            case KEYBOARD:
                ap.requestShowKeyboardFromUI();
                break;
            case KEYBOARD_WITH_DELAY:
                // The runnable receives the page that was active when the event arrived, and runs
                // 500 ms later on mHandler's thread.
                mHandler.postDelayed(new DelayedPageRunnable(this, ap), 500);
                break;
            case GAMEPAD:
                if (isGamepadVisible()) {
                    hideGamepad();
                    AnalyticsLogger2.logEvent("Menu_Gamepad_Off");
                } else {
                    showGamepad();
                    AnalyticsLogger2.logEvent("Menu_Gamepad_On");
                }
                break;
            case THEATER_MODE:
                if (ap.isFullscreen()) {
                    exitTheaterMode(true);
                } else {
                    // The element info comes from the event's params under the key elementInfo.
                    // Without it, the plain page fullscreen is used.
                    final PuffinPage.FullscreenVideoInfo note = (PuffinPage.FullscreenVideoInfo) actionEvent.params.get("elementInfo");
                    if (note != null) {
                        long elementId = note.videoId;
                        Rect bounds = note.rect;
                        final PuffinPage.OrientationMode noteOrientation = note.orientation;
                        final PuffinPage.OrientationMode orientationMode;

                        // without a given orientation, the element bounds decide it
                        if (noteOrientation == PuffinPage.OrientationMode.Any) {
                            // Width must strictly exceed height: 1280 by 720 gives Landscape,
                            // while 720 by 1280 and square bounds give Portrait.
                            if (bounds.width() > bounds.height()) {
                                orientationMode = PuffinPage.OrientationMode.Landscape;
                            } else {
                                orientationMode = PuffinPage.OrientationMode.Portrait;
                            }
                        } else {
                            orientationMode = noteOrientation;
                        }


                        final int activityModeLandscape = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                        final int activityModePortrait = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                        final int activityOrientationMode = (orientationMode == PuffinPage.OrientationMode.Landscape) ? activityModeLandscape : activityModePortrait;

                        ((Activity) getContext()).setRequestedOrientation(
                                LemonUtilities.isDesktopBuild() ? activityModeLandscape : activityOrientationMode);

                        PuffinPage av = getActiveView();
                        // If no PuffinPage is active here, the orientation request above stays in
                        // effect without entering fullscreen.
                        if (av == null) {
                            break;
                        }

                        av.requestFullscreen(elementId, orientationMode);
                        fullscreenActive = true;
                    } else {
                        // no element info, enter fullscreen normally
                        enterPageFullscreen();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onBrowserPageUIEvent(PageUiEvent pageUiEvent) {
        LogUtil2.newBuilder("onBrowserPageUIEvent network not stable=").append(networkNotStable).toString();
        // While the flag is set, every page UI event shows the unstable-network state. Error code
        // 0 clears the flag and removes the banner.
        if (networkNotStable) {
            updateNoConnectionView(NoConnectionBaseView.ConnectionState.PuffinStatusViewErrorNetworkNotStable);
        }
    }

    @Subscribe
    public void onEvent(TabRemovedEvent tabRemovedEvent) {
        mFindInPageView.hide();
    }

    @Subscribe
    public void onEvent(SoftKeyboardStateChangedEvent event6) {
        // Runs on both show and hide. Only a hidden keyboard brings the controls and an active
        // theater overlay back to the front.
        updateToolBarVisibility();
        if (!event6.shown) {
            refreshGamepadView();
            refreshMousePadView();

            if (theaterModeActive && flashTheaterContainer != null) {
                flashTheaterContainer.setVisibility(View.VISIBLE);
                flashTheaterContainer.bringToFront();
            }
        }
    }

    @Subscribe
    public void onEvent(ToolPageVisibilityEvent event) {
        if (event.visible) {
            // INVISIBLE keeps the holder's layout space. Hiding the tool page restores the holder
            // but not the padding cleared here.
            mControlHolder.setVisibility(INVISIBLE);
            mToolPageView.setPadding(0, 0, 0, 0);
        } else {
            mControlHolder.setVisibility(VISIBLE);
        }
    }

    public void onPause() {
        mToolbar.onPause();
        // Undoes each registration made by registerEventBus, so handlers stop receiving events
        // until the next onStart.
        eventBusHolder.unregister(this);
        eventBusHolder.unregister(mProgressBar);
        mToolbar.unregister();
        mFindInPageView.hide();
    }

    public void onStart() {
        registerEventBus();
        mToolbar.refreshTabCount();
        mProgressBar.onPause();

        // Posting defers the refresh until after the current message on the handler's thread.
        mHandler.post(new RefreshRunnable(this));
    }

    public void onRestart() {
        // Re-applies the held tab manager to the toolbar, progress bar and ActiveTabHolder before
        // registering again and reactivating the current tab.
        setTabManagerRef(tabManagerRef);
        onStart();
        Tab tab = Preconditions.getActiveTab(tabManagerRef);
        if (tab != null) {
            tab.setActive(true);
        }
        mToolbar.onRestart();
    }

    public void logOrientationChange(Configuration newConfig) {
        // Compares the resources' current orientation with newConfig's orientation and only logs
        // the pair.
        int old = getResources().getConfiguration().orientation;
        int n = newConfig.orientation;
        LogUtil2.newBuilderWithInt("orientation : ", old, " -> ").append(n).toString();
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent me, int pointerIndex) {
        // PointerIcon exists from API 24 (N), and only desktop builds redirect the pointer icon.
        if (LemonUtilities.isDesktopBuild() && LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.N)) {
            Rect areaRect = new Rect(-1, -1, -1, -1);
            // The hit rect replaces the -1 placeholders with the container's bounds in this view's
            // coordinates. Pointers inside it take the content view's icon.
            mContainerView.getHitRect(areaRect);
            int xVal = (int) me.getX(pointerIndex);
            int yVal = (int) me.getY(pointerIndex);

            if (!areaRect.contains(xVal, yVal)) {
                return super.onResolvePointerIcon(me, pointerIndex);
            }
            return mContainerView.getContentView().onResolvePointerIcon(me, pointerIndex);
        } else {
            return super.onResolvePointerIcon(me, pointerIndex);
        }
    }

    /**
     * Returns true only when it closed find-in-page, leaving every other back press to the caller.
     */
    public boolean onBackPressed() {
        if (!hasVisibleOverlay()) {
            return false;
        }
        if (isFindInPageVisible()) {
            mFindInPageView.hide();
            return true;
        }
        return false;
    }

    public void registerEventBus() {
        // Refreshes toolbar visibility first, so the bars match the keyboard state before events
        // start arriving.
        updateToolBarVisibility();
        eventBusHolder.register(this);
        eventBusHolder.register(mProgressBar);
        mToolbar.register();
    }

    /**
     * Like isGamepadVisible, this reports attachment, not whether the view is currently shown.
     */
    @Override
    public boolean isMousePadVisible() {
        return mousePadView != null;
    }
}
