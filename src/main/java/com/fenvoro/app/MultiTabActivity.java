/*
 * Runs a tabbed browser window: onCreate builds a TabManager and a MainView placed in mWebView,
 * and hooks them to BrowserClient, window callbacks and input devices, while the bus delivers to
 * the @Subscribe handlers only between onStart and onStop. mState records the lifecycle step;
 * while it is STOPPED, intents, orientation changes and fragments wait in pending fields that
 * onStart replays. Keys pass through shortcut handling in dispatchKeyEvent and a BACK chain split
 * over onKeyDown and onKeyUp, and fragments stacked on global_view decide whether pages may take
 * focus. restoreTabs reloads saved tabs, and checkCrashReports calls it after handling any pending
 * crash.
 */
package com.fenvoro.app;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvoro.app.settings.ChestnutMenuDialog;
import com.fenvoro.app.settings.DebugSettingsDialog;
import com.fenvoro.app.settings.SmallDataSavingsCircleView;
import com.fenvoro.app.tutorials.CoachMarkDialog;
import com.fenvoro.app.tutorials.MouseTutorialDialog;
import com.fenvoro.app.view.ChestnutContentView;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.lemonade.RelayFetcher;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.chromium.base.ThreadUtils;

import unnamed.Subscribe;
import unnamed.OpenUrlEvent;
import unnamed.PageMenuDialog;
import unnamed.CloseDialogEvent;
import unnamed.MenuRefreshEvent;
import unnamed.TabHost;
import unnamed.WindowPageController;
import unnamed.FlashStateChangedEvent;
import unnamed.TrimMemoryTask;
import unnamed.AddShortcutEvent;
import unnamed.AddBookmarkEvent;
import unnamed.EditBookmarkFolderEvent;
import unnamed.PreferencesStore;
import unnamed.OpenUrlEditorEvent;
import unnamed.TabInfoLoader;
import unnamed.AppSettings;
import unnamed.MenuKeyEvent;
import unnamed.BaseFragment;
import unnamed.ExitEvent;
import unnamed.ThemeSwitchEvent;
import unnamed.LoadStartedEvent;
import unnamed.OrientationChangedEvent;
import unnamed.PageController;
import unnamed.MenuActionEvent;
import unnamed.PermissionHelper;
import unnamed.LifecycleState;
import unnamed.ActivityRunnable;
import unnamed.OpenMenuTabEvent;
import unnamed.TutorialDialogFragment;
import unnamed.TabAddedEvent;
import unnamed.ActivityHideTask;
import unnamed.ActiveTabChangedEvent;
import unnamed.TabActivityCheckRunnable;
import unnamed.LayoutChangeListener;
import unnamed.UiVisibilityListener;
import unnamed.SearchRunnable;
import unnamed.SearchEngineCheckListener;
import unnamed.MenuPopupDialog;
import unnamed.CrashReporterConfig;
import unnamed.SearchEngineOkListener;
import unnamed.TitledMessageClickListener;
import unnamed.KeyboardVisibilityHelper;
import unnamed.MultiTabDialogClickListener;
import unnamed.CrashReportCancelListener;
import unnamed.JuryNoListener;
import unnamed.CrashReporter;
import unnamed.ResumeTabsRunnable;
import unnamed.ShakeDetector;
import unnamed.UrlUtils;
import unnamed.Theme2;
import unnamed.StartPageManager;
import unnamed.NewTabMode;
import unnamed.ScopeHolder;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.HighlightOverlayLayout;
import unnamed.StartOption;
import unnamed.SearchEngineManager;
import unnamed.ChestnutTab;
import unnamed.SystemUiHelper;
import unnamed.DataSavingsStore;
import unnamed.LogViewerDialog;
import unnamed.ActiveView;
import unnamed.FullscreenRequest;
import unnamed.AllTabsEvent;
import unnamed.EditCurrentBookmarkEvent;

/**
 * Serves as TabHost for its own TabManager and as the show and dismiss listener for the menu
 * dialogs it opens from bus events, so those dialogs mark pages covered or uncovered through
 * pageController. The only abstract method here, getThemeResId, is applied by onCreate and
 * onThemeSwitched.
 */
public abstract class MultiTabActivity extends PuffinActivity implements
        ShakeDetector.OnShakeListener,
        FragmentManager.OnBackStackChangedListener,
        InputManager.InputDeviceListener,
        StartPageManager.StartPageListener,
        BrowserClient.PivotDataListener,
        TabHost,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener
{
    public static final String LOGTAG = "com.fenvoro.app.MultiTabActivity";
    /**
     * Created in onCreate; its mTabs list and mActivePosition are read directly by the key, back
     * and restore code below, and onDestroy destroys every tab and clears the list.
     */
    public TabManager tabManager;
    /**
     * Its accelerometer listener is registered in onResume and removed in onPause, so onShake can
     * only fire while the activity is resumed.
     */
    public ShakeDetector orientationSensor;

    /**
     * Weak handle to tabManager, built in onCreate once tabManager exists and passed to MainView,
     * MenuPopupDialog and the MainView that recreateMainView builds.
     */
    public WeakReference<TabManager> tabManagerRef;
    /**
     * The activity registers on this bus in onStart and unregisters in onStop; posts from this
     * class go through its dispatcher.
     */
    public ScopeHolder eventHub;
    public MainView mainView;
    /**
     * Told through setPagesUncovered whether pages sit behind a dialog or fragment; onShow,
     * onDismiss and onBackStackChanged drive it.
     */
    public WindowPageController pageController;
    /**
     * The context handed to attachBaseContext before any density override; getSystemService
     * answers the print service from it instead of from the wrapped context.
     */
    public Context baseContext;

    /**
     * Written and read only through the static accessors below.
     */
    public int restoredTabIndex;
    /**
     * Stays set from showSearchEngineDialog until dismissSearchEngineDialog clears it; while set,
     * showSearchEngineDialog returns at once, so a second call does not stack another dialog.
     */
    public AlertDialog searchEngineDialog;
    /**
     * Same single-instance rule as searchEngineDialog, cleared by dismissJuryDialog.
     */
    public AlertDialog juryDialog;
    /**
     * Same rule again, cleared by dismissWelcomeDialog after it dismisses the fragment.
     */
    public TutorialDialogFragment welcomeDialog;

    public HighlightOverlayLayout mContainerView;

    /**
     * Kept from onCreate; restoreTabs handles the launch intent only when this is null, so a
     * recreated activity does not open the launch URL a second time.
     */
    public Bundle savedInstanceState = null;

    public FrameLayout mWebView;
    public FrameLayout bottomView;

    /**
     * Set by the ExitEvent handler right after finish(); onDestroy reads it and kills the process
     * once the activity is torn down.
     */
    public boolean exitRequested = false;

    public Handler mHandler;

    /**
     * Thumbnail size returned by getThumbnailWidth and getThumbnailHeight, computed once in
     * onCreate from the shorter screen side.
     */
    public int mThumbnailWidth;
    public int mThumbnailHeight;

    /**
     * Last orientation seen, refreshed in onStart and onConfigurationChanged; an
     * OrientationChangedEvent is made only when a new configuration differs from it.
     */
    public int mOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Set by the first BACK that has nothing else to do; while it is true the next such BACK moves
     * the task to the back instead of showing the toast again.
     */
    public boolean pressBackOnce;

    /**
     * Weak handles let a closed menu be collected; the open handlers treat a cleared or
     * non-showing reference as no menu and build a new one, so a showing menu is not duplicated.
     */
    public WeakReference<Dialog> menuDialogRef;
    public WeakReference<MenuPopupDialog> chestnutMenuRef = null;

    public KeyboardVisibilityHelper viewportHelper;
    /**
     * Each pending field holds one item that arrived while mState was STOPPED; onStart replays and
     * clears it, and a newer arrival overwrites an older one.
     */
    public Intent pendingIntent;
    public OrientationChangedEvent pendingOrientationEvent = null;
    public BaseFragment pendingFragment;

    /**
     * When set, onResume clears it and reloads the active tab once.
     */
    public boolean needsReload = false;
    /**
     * Non-cancelable notice shown on desktop builds while a physical keyboard or mouse is missing;
     * holding it here keeps checkDesktopInputDevice from stacking copies.
     */
    public Dialog physicalInputDialog = null;

    /**
     * Set by each lifecycle callback below; several handlers park work while it is STOPPED or
     * return early unless it is RESUMED.
     */
    public LifecycleState mState = LifecycleState.INIT;

    /**
     * Theme resource applied in onCreate before setContentView and again in onThemeSwitched.
     */
    public abstract int getThemeResId();

    ////////////// ACCESSORS FOR HELPER CLASSES ////////////////

    public static int setRestoredTabIndex(MultiTabActivity activity, int index) {
        // Helper classes constructed with this activity reach its fields and methods through these
        // static accessors; each setter returns the value it stores.
        activity.restoredTabIndex = index;
        return index;
    }

    public static void sendJuryVote(MultiTabActivity activity, boolean reply) {
        activity.postJuryReply(reply);
    }

    public static boolean checkFullscreen(MultiTabActivity activity) {
        return activity.checkFullscreen();
    }

    public static KeyboardVisibilityHelper viewportHelperOf(MultiTabActivity activity) {
        return activity.viewportHelper;
    }

    public static boolean setPressBackOnce(MultiTabActivity activity, boolean value) {
        activity.pressBackOnce = value;
        return value;
    }

    public static void showUrlEditor(MultiTabActivity activity) {
        activity.openUrlEditor();
    }

    public static int restoredTabIndexOf(MultiTabActivity activity) {
        return activity.restoredTabIndex;
    }

    public static AlertDialog searchEngineDialogOf(MultiTabActivity activity) {
        return activity.searchEngineDialog;
    }

    public static AlertDialog getJuryDialog(MultiTabActivity activity) {
        return activity.juryDialog;
    }

    public static TabManager tabManagerOf(MultiTabActivity activity) {
        return activity.tabManager;
    }

    public static void recreateMainView(MultiTabActivity activity) {
        // Builds a fresh MainView in place of the current one: the old view is paused and loses
        // its page views before mWebView is emptied, and the new one gets the same container, tab
        // manager handle and viewport helper and is restarted only after it is attached.
        activity.mainView.onPause();
        activity.mainView.removeAllPageViews();
        activity.mWebView.removeAllViews();
        activity.mainView = new MainView(activity, activity.mContainerView, activity.tabManagerRef,
                activity.viewportHelper);
        activity.mWebView.addView(activity.mainView);
        activity.mainView.onRestart();
    }

    ////////////// EVENT BUS LISTENERS ////////////////

    @Subscribe
    public void onEvent(OpenUrlEvent openUrlEvent) {
        // Loads the URL carried by the event into the active tab.
        tabManager.loadUrlInActiveTab(openUrlEvent.url, true);
    }

    @Subscribe
    public void onEvent(MenuActionEvent menuActionEvent) {
        Tab tab = tabManager.getActiveTab();
        if (tab == null) return;
        switch (menuActionEvent.action) {
            // A normal tab opens here only in a non-incognito activity and an incognito tab only
            // in an incognito one; otherwise the other activity is launched by class-name match
            // and this task is sent to the back. New tabs are added once captureScreenshot's
            // observable completes.
            case NEW_TAB:
                if (!isIncognito()) {
                    tabManager.captureScreenshot().subscribe(tabManager::newTab);
                } else {
                    launchActivityMatching("NormalActivity");
                    moveTaskToBack(true);
                }
                break;
            case NEW_INCOGNITO_TAB:
                if (isIncognito()) {
                    tabManager.captureScreenshot().subscribe(tabManager::newTab);
                } else {
                    launchActivityMatching("IncognitoActivity");
                    moveTaskToBack(true);
                }
                break;
            case OPEN_NEWS_FEED:
                // Opens the news feed start page in a new tab after the screenshot completes.
                tabManager.captureScreenshot().subscribe(() -> tabManager.addTab("about:startpage/news_feed", false, true));
                break;
            case SHARE:
                // Plain-text share of the active tab's URL with its display title as the subject,
                // offered through a chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, tab.getUrl());
                intent.putExtra(Intent.EXTRA_SUBJECT, tab.getDisplayTitle());
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.choosertitle_sharevia)));
                } catch (ActivityNotFoundException e) {
                    new ThemedAlertDialogBuilder(MultiTabActivity.this)
                            .setTitle(R.string.application_not_available)
                            .setMessage(R.string.application_not_available)
                            .setPositiveButton(R.string.alert_dialog_ok, null)
                            .show();
                }
                break;
            case MOUSE:
                // The mouse_tutorial preference defaults to true, so the tutorial appears until
                // something stores false; after that the action toggles the mouse pad, choosing
                // trackpad mode from the settings.
                if (AppSettings.preferences.prefs.getBoolean("mouse_tutorial", true)) {
                    MouseTutorialDialog tutorialDialog = new MouseTutorialDialog(this);
                    // The activity's current system UI visibility is read before the dialog
                    // appears so it can be copied onto the dialog.
                    int visibility = getWindow().getDecorView().getSystemUiVisibility(),
                            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    // The dialog window is shown while FLAG_NOT_FOCUSABLE, gets the activity's
                    // system UI flags on its decor view, and only then becomes focusable, so it
                    // carries the same bar state as the activity from the moment it appears.
                    tutorialDialog.getWindow().setFlags(flags, flags);
                    tutorialDialog.show();
                    tutorialDialog.getWindow().getDecorView().setSystemUiVisibility(visibility);
                    tutorialDialog.getWindow().clearFlags(flags);
                } else {
                    if (mainView.isMousePadVisible()) {
                        mainView.hideMousePad();
                    } else {
                        mainView.showMousePad(AppSettings.preferences.isMouseTrackpadEnabled());
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(MenuKeyEvent menuKeyEvent) {
        // Opens a new PageMenuDialog only when none is showing; a reference whose dialog was
        // collected counts as not showing.
        if (menuDialogRef == null || menuDialogRef.get() == null || !menuDialogRef.get().isShowing()) {
            menuDialogRef = new WeakReference<>(new PageMenuDialog(
                    MultiTabActivity.this, tabManager, mainView));
            // Show and dismiss route to onShow and onDismiss here, which cover and uncover pages.
            menuDialogRef.get().setOnShowListener(this);
            menuDialogRef.get().setOnDismissListener(this);
            menuDialogRef.get().show();
        }
    }

    @Subscribe
    public void onEvent(ExitEvent exitEvent) {
        // finish() only schedules teardown; the flag set next is read in onDestroy, which then
        // kills the process.
        finish();
        exitRequested = true;
    }

    @Subscribe
    public void onEvent(ActiveTabChangedEvent key) {
        // When mTotalMemoryPss is nonzero a TrimMemoryTask runs on the tab manager in the
        // background; then the new active view, if any, takes focus.
        if (tabManager.mTotalMemoryPss != 0) {
            new TrimMemoryTask(tabManager).execute(new Void[0]);
        }
        ActiveView activeView = tabManager.getActiveView();
        if (activeView != null) {
            activeView.requestFocus();
        }
    }

    @Subscribe
    public void onEvent(OpenMenuTabEvent holder) {
        // Opens the menu for the event's type, told whether this activity is incognito, with the
        // same cover and uncover listeners as the other menus.
        Dialog dialog = new ChestnutMenuDialog(this, holder.type, isIncognito());
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Subscribe
    public void onEvent(FlashStateChangedEvent event) {
        // The coach mark runs once: the preference defaults to true and is set to false on the
        // first flash state change, even on desktop builds where the dialog itself is skipped.
        boolean showCoachMarkPage = AppSettings.preferences.prefs.getBoolean("coach_mark_page", true);
        if (showCoachMarkPage) {
            if (!LemonUtilities.isDesktopBuild()) {
                new CoachMarkDialog(this).show();
            }
            PreferencesStore preferences = AppSettings.preferences;
            SharedPreferences.Editor editor = preferences.prefsEditor;
            editor.putBoolean("coach_mark_page", false);
            editor.apply();
        }
    }

    @Subscribe
    public void onEvent(AddBookmarkEvent addBookmarkEvent) {
        // Adding a bookmark and editing the current one open the same fragment for the active tab.
        showFragment(new EditBookmarkFragment(tabManager.getActiveTab()));
    }

    @Subscribe
    public void onEvent(EditCurrentBookmarkEvent editBookmarkEvent) {
        showFragment(new EditBookmarkFragment(tabManager.getActiveTab()));
    }

    @Subscribe
    public void onEvent(AddShortcutEvent addShortcutEvent) {
        Tab tab = tabManager.getActiveTab();
        // The shortcut fragment gets the active tab and the mode carried by the event.
        showFragment(new AddShortcutFragment(tab, addShortcutEvent.mode));
    }

    @Subscribe
    public void onEvent(EditBookmarkFolderEvent xargs) {
        // The folder editor gets the event's arguments bundle and, if the requesting fragment is
        // still alive behind its weak reference, that fragment as target with request code 0.
        EditBookmarkFolderFragment fragment = new EditBookmarkFolderFragment();
        fragment.setArguments(xargs.bundle);
        if (xargs.fragmentRef.get() != null) {
            fragment.setTargetFragment(xargs.fragmentRef.get(), 0);
        }
        showFragment(fragment);
    }

    @Subscribe
    public void onEvent(AllTabsEvent event) {
        // Reopens the all-tabs popup only when none is showing; captureScreenshot is subscribed
        // with no action before the popup is built.
        if (chestnutMenuRef == null || chestnutMenuRef.get() == null || !chestnutMenuRef.get().isShowing()) {
            tabManager.captureScreenshot().subscribe();
            chestnutMenuRef = new WeakReference<>(new MenuPopupDialog(
                    MultiTabActivity.this, isIncognito(), tabManagerRef));
            chestnutMenuRef.get().setOnShowListener(this);
            chestnutMenuRef.get().setOnDismissListener(this);
            chestnutMenuRef.get().show();
        }
    }

    @Subscribe
    public void onEvent(OpenUrlEditorEvent event) {
        openUrlEditor();
    }

    //--------------------Lifecycle---------------------------
    @Override
    public void attachBaseContext(Context base) {
        // The unwrapped base is kept for getSystemService; the superclass receives the context
        // with any forced density applied.
        this.baseContext = base;
        super.attachBaseContext(applyForcedDensity(base));
    }

    public final Context applyForcedDensity(Context context) {
        // Reads the integer force_density_dpi from the application's meta-data; Bundle.getInt
        // returns 0 when the key is absent, which leaves the context unwrapped. With a value of
        // 240 the context is replaced by one whose density is 240 dpi. A NameNotFoundException is
        // ignored and the original context returned.
        try {
            int densityDpi = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getInt("force_density_dpi");
            if (densityDpi != 0) {
                context = LemonUtilities.withDensityDpi(context, densityDpi);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks it up.
        super.onCreate(savedInstanceState);
        setTheme(getThemeResId());

        eventHub = ScopeHolder.get(this);
        pageController = new WindowPageController(this);
        // The tab limit applies only to a non-incognito activity with the limit enabled; this
        // activity is passed as the tab host.
        tabManager = new TabManager(this, isIncognito(),
                !isIncognito() && LemonUtilities.getSharedInstance().isTabLimitEnabled(),
                this);
        tabManagerRef = new WeakReference<>(tabManager);
        viewportHelper = new KeyboardVisibilityHelper(this);

        mHandler = new Handler();

        // The thumbnail height is the shorter screen side minus twice (1 dp plus screenshot
        // padding plus margin), split over the all-tabs span count; the int cast applies before
        // the integer division. With a 1080 px side, 1 dp = 3 px, padding plus margin = 72 px and
        // 3 spans: (1080 − 150) / 3 = 310 px high, and 310 × 3 / 4 = 232 px wide.
        float minWidth = Math.min(LemonUtilities.getScreenWidth(), LemonUtilities.getScreenHeight());
        int materialMargin = getResources().getDimensionPixelSize(R.dimen.materialMargin);
        float padding = LemonUtilities.getDimenPixelSize(R.dimen.alltabs_item_screenshot_padding) + materialMargin;
        mThumbnailHeight = (int) (minWidth - (LemonUtilities.dpToPx(1) + padding) * 2.0F)
                / AppSettings.preferences.getAllTabsScale().getBaseSpanCount();
        // 3:4 aspect ratio
        mThumbnailWidth = (mThumbnailHeight * 3) / 4;

        this.savedInstanceState = savedInstanceState;
        // The layout is inflated and ButterKnife bound before any view from it is used below.
        setContentView(R.layout.lemon_activity);
        ButterKnife.bind(this);
        // Overlay container handed to MainView here and to the replacement in recreateMainView;
        // getContainerView returns it.
        mContainerView = new HighlightOverlayLayout(this);

        mainView = new MainView(this, mContainerView, tabManagerRef, viewportHelper);
        mWebView.addView(mainView);

        bottomView = findViewById(R.id.lemon_activity_bottom_view);

        // Sets the recents-screen label and icon, an API available from Lollipop on.
        if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(R.string.puffin),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.puffin)));
        }

        // Both listeners are removed in onDestroy; the mode listener is handled separately in
        // onResume and onPause.
        browserClient.addConnectionStateListener(mainView);
        browserClient.addPivotDataListener(this);

        // Layout changes of global_view and system UI visibility changes go to helper listeners
        // that hold this activity.
        findViewById(R.id.global_view).addOnLayoutChangeListener(new LayoutChangeListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));

        mainView.onActivityUnused(this);

        // Passes the video filtering preference to BrowserClient.scf once at creation.
        BrowserClient.scf(AppSettings.preferences.isVideoFilteringEnabled());
        mState = LifecycleState.CREATED;

        // Clears the window background drawable, leaving the content views to draw the whole
        // window.
        getWindow().setBackgroundDrawable(null);

        // Sensor registration itself happens in onResume; the input device listener registered
        // next delivers its callbacks on mHandler and is unregistered in onDestroy.
        orientationSensor = new ShakeDetector(this, this);
        orientationSensor.mEnabled = true;
        ((InputManager) getSystemService(Context.INPUT_SERVICE)).registerInputDeviceListener(
                this, mHandler);
        // Back stack changes drive focus and page covering in onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Orientation is refreshed on each start so onConfigurationChanged compares against the
        // current value.
        mOrientation = getResources().getConfiguration().orientation;
        // The state is STARTED before the pending items below are replayed, so onNewIntent and
        // showFragment process them instead of parking them again.
        mState = LifecycleState.STARTED;

        mainView.setTabManagerRef(tabManagerRef);

        // Paired with the unregister call in onStop.
        eventHub.register(this);

        // ResumeTabsRunnable is posted, so it runs after onStart returns, whereas mainView.onStart
        // runs right away.
        mHandler.post(new ResumeTabsRunnable(this));
        // ensure the mainview start will be called after onStart of activity
        mainView.onStart();

        // Force hide the virtual keyboard on desktop builds
        if (LemonUtilities.isDesktopBuild() && LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // savedImeSetting is -1 until the setting is read. Settings.Secure.getInt throws
            // SettingNotFoundException for a missing entry, which the catch maps to 1. A stored 0
            // means the keyboard is already hidden, so nothing is written here or restored in
            // onStop; any other value is written back by onStop.
            if (savedImeSetting == -1) {
                try {
                    savedImeSetting = Settings.Secure.getInt(getContentResolver(),
                            "show_ime_with_hard_keyboard");
                } catch (Exception ex) {
                    // A missing setting is treated as enabled
                    savedImeSetting = 1;
                }
            }

            // Writing the secure setting needs WRITE_SECURE_SETTINGS; without it a toast is shown
            // and the saved value goes back to -1, so the next onStart reads and tries again and
            // onStop writes nothing.
            if (savedImeSetting != 0) {
                if (!hasSecureSettingsPermission()) {
                    Toast.makeText(
                            this, "App needs WRITE_SECURE_SETTINGS permission to hide virtual keyboard.",
                            Toast.LENGTH_LONG)
                            .show();
                    savedImeSetting = -1;
                } else {
                    Settings.Secure.putInt(getContentResolver(), "show_ime_with_hard_keyboard", 0);
                }
            }
        }

        // Items parked while STOPPED are replayed in a fixed order: orientation event, then
        // intent, then fragment, each cleared after use.
        if (pendingOrientationEvent != null) {
            eventHub.dispatcher.post(pendingOrientationEvent);
            pendingOrientationEvent = null;
        }
        if (pendingIntent != null) {
            onNewIntent(pendingIntent);
            pendingIntent = null;
        }
        if (pendingFragment != null) {
            showFragment(pendingFragment);
            pendingFragment = null;
        }
        // A popup still showing on return has its window animations turned off.
        if (chestnutMenuRef != null && chestnutMenuRef.get() != null && chestnutMenuRef.get().isShowing()) {
            // no animation
            chestnutMenuRef.get().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accelerometer updates at normal delay only while resumed; onPause unregisters.
        orientationSensor.sensorManager.registerListener(orientationSensor, orientationSensor.accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        mState = LifecycleState.RESUMED;
        // The flag is cleared before reloading, so one request triggers one reload.
        if (needsReload) {
            needsReload = false;
            Tab tab = tabManager.getActiveTab();
            if (tab != null) {
                tab.reload();
            }
        }

        // Re-checks keyboard and mouse on each resume.
        checkDesktopInputDevice();

        // The mode listener added here is removed in onPause, so mode changes reach mainView only
        // while resumed.
        browserClient.addModeListener(mainView);

        // Focus is requested in a posted task, which runs after onResume returns.
        ThreadUtils.postOnUiThread(() -> {
            ActiveView activeView = tabManager.getActiveView();
            if (activeView != null) {
                activeView.requestFocus();
            }
        });
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the sensor listener and mode listener are removed and the state set to
        // PAUSED before super.onPause.
        orientationSensor.sensorManager.unregisterListener(orientationSensor);
        mState = LifecycleState.PAUSED;

        browserClient.removeModeListener(mainView);

        super.onPause();
    }

    public boolean hasSecureSettingsPermission() {
        // Checks the single WRITE_SECURE_SETTINGS permission through PermissionHelper.
        return PermissionHelper.hasPermissions((Context) this,
                new String[]{"android.permission.WRITE_SECURE_SETTINGS"});
    }

    public final void checkDesktopInputDevice() {
        // Only desktop builds require a physical keyboard and mouse.
        if (!LemonUtilities.isDesktopBuild())
            return;

        boolean has_keyboard = false, has_mouse = false;

        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device == null)
                continue;

            int source = device.getSources();
            // Each SOURCE constant combines a class bit with a device bit, so the whole constant
            // must match. A touchscreen reports 0x1002; 0x1002 & SOURCE_MOUSE (0x2002) is 0x0002,
            // not 0x2002, so it does not count as a mouse.
            boolean is_keyboard = ((source & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD);
            boolean is_mouse = ((source & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE);

            // Ignore virtual devices
            if (is_mouse && !device.isVirtual())
                has_mouse = true;
            if (is_keyboard && !device.isVirtual())
                has_keyboard = true;
        }

        // Both a non-virtual keyboard and a non-virtual mouse are required; either alone leaves
        // the notice up.
        boolean has_input_devices = has_keyboard && has_mouse;

        // With both present an open notice is dismissed and cleared; otherwise a notice is shown
        // only if none is held, so repeated checks from onResume and the device callbacks do not
        // stack dialogs.
        if (has_input_devices) {
            if (physicalInputDialog != null) {
                physicalInputDialog.dismiss();
                physicalInputDialog = null;
            }
        } else {
            if (physicalInputDialog == null) {
                physicalInputDialog = new ThemedAlertDialogBuilder(this)
                        .setTitle("Connect Physical Keyboard and Mouse to Continue")
                        .setMessage("Puffin Internet Terminal requires physical keyboard & mouse to use. Connect keyboard and mouse to continue.")
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    public void onStop() {
        // Restores the IME setting saved in onStart, but only when one was saved and was nonzero,
        // since 0 means onStart never changed it; the value goes back to -1 so the next onStart
        // reads the setting again.
        if (LemonUtilities.isDesktopBuild() && hasSecureSettingsPermission() &&
                LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            if (savedImeSetting != 0 && savedImeSetting != -1) {
                Settings.Secure.putInt(getContentResolver(),
                        "show_ime_with_hard_keyboard", savedImeSetting);
                savedImeSetting = -1;
            }
        }

        // Unregistering first stops bus handlers from running during the shutdown steps below.
        eventHub.unregister(this);
        mainView.onPause();
        // Data savings figures are refreshed, every tab's page is paused, and the active tab is
        // marked inactive before tabs are saved.
        DataSavingsStore.get().update();
        for (Tab tab : tabManager.mTabs) {
            if (tab.puffinPage != null) tab.puffinPage.pause();
        }
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.setActive(false);
        }
        // An incognito activity skips saving its tabs here.
        if (!isIncognito()) tabManager.saveTabs();

        mState = LifecycleState.STOPPED;
        // Any fullscreen mode is left when the activity stops.
        mainView.exitFullscreenMode();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        ((InputManager) getSystemService(Context.INPUT_SERVICE)).unregisterInputDeviceListener(this);

        // mDestroyed is set before each tab is destroyed and the list cleared, then the main view
        // drops its page views.
        TabManager manager = tabManager;
        manager.mDestroyed = true;
        for (Tab tab : manager.mTabs) {
            tab.destroy();
        }
        manager.mTabs.clear();
        mainView.removeAllPageViews();

        mState = LifecycleState.DESTROYED;

        browserClient.removePivotDataListener(this);
        browserClient.removeConnectionStateListener(mainView);

        // remove destroyed MultiTabActivity from static hashmap
        ChestnutTab.contentViews.remove(this);
        // Removing every callback and message keeps posted work such as the hide-UI and back-press
        // runnables from running after destroy.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();

        // The process is killed only after super.onDestroy has run, and only when an ExitEvent
        // asked for it.
        if (exitRequested) {
            LemonUtilities.killProcess();
        }
    }

    /**
     * Stores nothing and skips super, so no view or fragment state is saved with the activity;
     * open tabs are persisted by saveTabs in onStop.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An intent arriving while stopped is parked for onStart, where mState is already STARTED.
        // When handleIntent reports it handled the intent, the all-tabs popup is dismissed and
        // dialogs are closed and menus refreshed through the bus.
        if (mState == LifecycleState.STOPPED) {
            pendingIntent = intent;
        } else if (handleIntent(intent)) {
            if (chestnutMenuRef != null && chestnutMenuRef.get() != null && chestnutMenuRef.get().isShowing()) {
                chestnutMenuRef.get().dismiss();
            }
            eventHub.dispatcher.post(new CloseDialogEvent());
            eventHub.dispatcher.post(new MenuRefreshEvent());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyForcedDensity(this);
        mainView.logOrientationChange(newConfig);

        // An event is made only on a real change and parked while stopped, where only the latest
        // is kept. Rotating portrait to landscape and back while stopped parks
        // portrait-to-landscape, then replaces it with landscape-to-portrait, so onStart posts
        // only the second.
        if (mOrientation != newConfig.orientation) {
            OrientationChangedEvent orientationChangedEvent = new OrientationChangedEvent(
                    mOrientation, newConfig.orientation);
            if (mState == LifecycleState.STOPPED) {
                pendingOrientationEvent = orientationChangedEvent;
            } else {
                eventHub.dispatcher.post(orientationChangedEvent);
            }
            mOrientation = newConfig.orientation;
        }
    }

    //--------------------Fullscreen---------------------------
    public void enterFullscreen(boolean enableMouse) {
        // Enters fullscreen, relays out the main view and schedules the system UI to hide after
        // 2000 ms; enableMouse also calls onFlashTheaterEntered on the main view.
        getFullscreenHelper().setFullscreen(true, this, "fullscreen");
        mainView.relayoutForFullscreen(true);
        scheduleHideUi();
        if (enableMouse) {
            mainView.onFlashTheaterEntered();
        }
    }

    public void exitFullscreen() {
        // Reverses enterFullscreen; here the system UI is restored at once rather than on a timer.
        getFullscreenHelper().setFullscreen(false, this, "fullscreen");
        mainView.relayoutForFullscreen(false);
        SystemUiHelper.restoreSystemUi(this);
        mainView.onFlashTheaterExited();
    }

    public final boolean checkFullscreen() {
        // True only when the active view is a page that reports fullscreen; any other view type or
        // a missing view gives false.
        ActiveView view = tabManager.getActiveView();
        PuffinPage page = (view instanceof PuffinPage) ? (PuffinPage) view : null;
        return page != null && page.isFullscreen();
    }

    /**
     * A page's media player asks to play fullscreen: granted to the active tab's page while this
     * activity is started.
     */
    public boolean requestFullscreen(FullscreenRequest request) {
        // The page is compared by reference with the active view.
        return isStarted() && tabManager.getActiveView() == request.page;
    }

    public void setMousePadScrolling(boolean enabled) {
        mainView.setMousePadScrolling(enabled);
    }

    //--------------------KeyEvents---------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SEARCH and MENU downs are swallowed; MENU acts on key up. For BACK, startTracking is
        // reached only when no fragment is stacked, so onKeyUp sees a tracked event only then; an
        // overlay or a fullscreen page consumes the down, and on desktop builds a BACK from a
        // mouse source becomes a secondary-button press on the page, released in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_SEARCH ||
                keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasBackStackEntries()) return true;
            event.startTracking();
            if (mainView.hasVisibleOverlay()) return true;
            Tab tab = tabManager.getActiveTab();
            PuffinPage page = null;
            if (tab != null) {
                ActiveView view = tab.activeView;
                page = (view instanceof PuffinPage) ? (PuffinPage) view : null;
            }
            if (page != null && page.isFullscreen()) {
                return true;
            }
            // mouse drag
            if (page != null && LemonUtilities.isDesktopBuild() &&
                    event.getSource() == InputDevice.SOURCE_MOUSE) {
                page.pressSecondaryButton();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every BACK up is consumed. Priority order: stacked fragments, overlay, fullscreen exit,
        // mouse secondary-button release, history back, closing a tab flagged skipInitialLoad,
        // then the press-twice exit.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            eventHub.dispatcher.post(new MenuKeyEvent());
            consumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasBackStackEntries()) {
                if (hasBackStackEntries()) {
                    // Need to check if there's something in the stack, otherwise it might
                    // dismiss the whole activity
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.global_view);
                    // A fragment returning true from onBackPressed has handled BACK itself;
                    // otherwise, or with no fragment in global_view, the top entry is popped.
                    // showFragment only adds BaseFragment instances there, which the cast relies
                    // on.
                    if (fragment == null || !((BaseFragment) fragment).onBackPressed()) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
                return true;
            }
            // Only a BACK whose down was tracked and not canceled acts, so a canceled press, or
            // one whose down arrived while fragments were stacked, does nothing here.
            if (event.isTracking() && !event.isCanceled()) {
                if (mainView.hasVisibleOverlay()) {
                    mainView.onBackPressed();
                } else {
                    Tab tab = tabManager.getActiveTab();
                    PuffinPage page = null;
                    if (tab != null) {
                        ActiveView view = tab.activeView;
                        page = (view instanceof PuffinPage) ? (PuffinPage) view : null;
                    }
                    if (page != null && page.isFullscreen()) {
                        mainView.exitTheaterMode(true);
                    } else if (page != null && LemonUtilities.isDesktopBuild() &&
                            event.getSource() == InputDevice.SOURCE_MOUSE) {
                        page.releaseSecondaryButton();
                    } else if (tab != null && tab.canNavigateBack()) {
                        goBackCurrentTab();
                    } else if (tab != null && tab.skipInitialLoad) {
                        int index = tabManager.mTabs.indexOf(tab);
                        tabManager.closeTab(index);
                    } else {
                        // Press back once to show a toast; pressing again within 2000ms
                        // moves the task to the back
                        if (pressBackOnce) {
                            moveTaskToBack(true);
                        } else {
                            pressBackOnce = true;
                            // ActivityRunnable runs 2000 ms later on mHandler; onDestroy removes
                            // it if it is still pending.
                            mHandler.postDelayed(new ActivityRunnable(this), 2000);
                            // On the builds checked here the toast shows data savings instead of
                            // the plain press-again text; a negative percent is shown as 0, so −5
                            // becomes 0.
                            if (LemonUtilities.isPuffinApp() || LemonUtilities.isFreeBuild() ||
                                    LemonUtilities.isChinaBuild()) {
                                DataSavingsStore.get().update();
                                int percent = DataSavingsStore.get().getPercent();
                                if (percent < 0) percent = 0;
                                View view = LayoutInflater.from(this).inflate(R.layout.view_quit_toast, null);

                                SmallDataSavingsCircleView circleProgressBar = view.findViewById(R.id.circleView);
                                circleProgressBar.setProgress(percent);
                                TextView textView = view.findViewById(R.id.dataSavedText);
                                // The saved total is formatted as bytes after the store was
                                // refreshed above.
                                textView.setText(LemonUtilities.formatBytes(DataSavingsStore.get().totalSaved));

                                Toast toast = new Toast(this);
                                toast.setView(view);
                                toast.show();
                            } else {
                                Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            consumed = true;
        }
        return consumed || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onInputDeviceAdded(int i) {
        checkDesktopInputDevice();
    }

    @Override
    public void onInputDeviceChanged(int i) {
        checkDesktopInputDevice();
    }

    @Override
    public void onInputDeviceRemoved(int i) {
        checkDesktopInputDevice();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Shortcuts act only on key down and only while no fragment is stacked, so an open editor
        // gets its keys; anything unmatched goes to super.dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !hasBackStackEntries()) {
            int key = event.getKeyCode();
            Tab tab = tabManager.getActiveTab();
            int count = tabManager.getTabCount();
            // Each modifier branch masks out its own modifier bits and requires nothing else set,
            // so Ctrl+Shift+Tab skips this branch and reaches the Ctrl+Shift one below.
            if (event.isCtrlPressed() && (event.getModifiers() & ~(KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON | KeyEvent.META_CTRL_RIGHT_ON)) == 0) {
                // With NumLock off, keypad 3 and 9 act as Page Down and Page Up. Indices wrap:
                // with 5 tabs, next from 4 is (4 + 1) % 5 = 0 and previous from 0 is (0 + 5 − 1) %
                // 5 = 4.
                if (key == KeyEvent.KEYCODE_TAB || key == KeyEvent.KEYCODE_PAGE_DOWN || (key == KeyEvent.KEYCODE_NUMPAD_3 && !event.isNumLockOn())) {
                    // ctrl-tab and ctrl-page-down Next tab
                    if (tab != null) tabManager.setActiveTab((tabManager.mActivePosition + 1) % count);
                    return true;
                } else if (key == KeyEvent.KEYCODE_PAGE_UP || (key == KeyEvent.KEYCODE_NUMPAD_9 && !event.isNumLockOn())) {
                    // ctrl-page-up Prev tab
                    if (tab != null) tabManager.setActiveTab((tabManager.mActivePosition + count - 1) % count);
                    return true;
                } else if (key == KeyEvent.KEYCODE_F) {
                    // ctrl-F - Find in page
                    if (tab != null && !StartPageManager.isStartPageUrl(tab.getUrl())) {
                        // Find in page is posted as a menu action and skipped on start page URLs.
                        eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.FIND_IN_PAGE));
                    }
                    return true;
                } else if (key == KeyEvent.KEYCODE_L) {
                    // ctrl-L - Focus url bar
                    openUrlEditor();
                    return true;
                } else if (key == KeyEvent.KEYCODE_R) {
                    // ctrl-R Reload
                    if (tab != null) tab.reload();
                    return true;
                } else if (key == KeyEvent.KEYCODE_T) {
                    // ctrl-T New tab
                    tabManager.newTab();
                    return true;
                } else if (key == KeyEvent.KEYCODE_W || key == KeyEvent.KEYCODE_F4) {
                    // ctrl-W and ctrl-F4 Close tab
                    if (tab != null) tabManager.onTabRequestClose(tab);
                    return true;
                }
            } else if (event.isAltPressed() && (event.getModifiers() & ~(KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) == 0) {
                // Alt+1 to Alt+8 pick tabs 0 to 7 and Alt+9 the last; keypad digits count only
                // with NumLock on. An index past the end is ignored: with 3 tabs Alt+5 gives 4 and
                // nothing changes. This branch does not return, so the event still goes to super
                // afterwards.
                if ((key >= KeyEvent.KEYCODE_1 && key <= KeyEvent.KEYCODE_9) ||
                        (key >= KeyEvent.KEYCODE_NUMPAD_1 && key <= KeyEvent.KEYCODE_NUMPAD_9 && event.isNumLockOn())) {
                    int index = 0;
                    if ((key >= KeyEvent.KEYCODE_1 && key <= KeyEvent.KEYCODE_9)) {
                        index = (key == KeyEvent.KEYCODE_9) ? (count - 1) : (key - KeyEvent.KEYCODE_1);
                    } else {
                        index = (key == KeyEvent.KEYCODE_NUMPAD_9) ? (count - 1) : (key - KeyEvent.KEYCODE_NUMPAD_1);
                    }

                    if (index >= 0 && index < count) tabManager.setActiveTab(index);
                } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // LEFT go back
                    if (tab != null) tab.goBack();
                    return true;
                } else if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // RIGHT go forward
                    if (tab != null) tab.goForward();
                    return true;
                } else if (key == KeyEvent.KEYCODE_D) {
                    // Alt-D Focus url bar
                    openUrlEditor();
                    return true;
                }
            } else if (event.isCtrlPressed() && event.isShiftPressed() && (event.getModifiers() & ~(KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON | KeyEvent.META_CTRL_RIGHT_ON | KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) == 0) {
                if (key == KeyEvent.KEYCODE_TAB) {
                    // Ctrl+Shift+Tab Previous tab
                    if (tab != null) tabManager.setActiveTab((tabManager.mActivePosition + count - 1) % count);
                    return true;
                }
            } else if (event.getModifiers() == 0) {
                // F3 for Find in page
                if (key == KeyEvent.KEYCODE_F3) {
                    if (tab != null && !StartPageManager.isStartPageUrl(tab.getUrl())) {
                        eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.FIND_IN_PAGE));
                    }
                    return true;
                } else if (key == KeyEvent.KEYCODE_F5) {
                    if (tab != null) {
                        tab.reload();
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //--------------------Dialog - Search Engine, Jury---------------------------

    public void showSearchEngineDialog(DialogInterface.OnDismissListener listener) {
        // At most one search engine dialog: a second call returns at once.
        if (searchEngineDialog != null) {
            return;
        }
        // Each engine entry yields an id and a name by field parsing; radio buttons are added in
        // the same order, so button i stands for engineIds[i].
        ArrayList<String> engines = AppSettings.startPageSettings.getEngines();
        final String[] engineIds = new String[engines.size()];
        String[] engineNames = new String[engines.size()];
        for (int i = 0; i < engines.size(); i++) {
            engineIds[i] = SearchEngineManager.parseField(engines.get(i), "id");
            engineNames[i] = SearchEngineManager.parseField(engines.get(i), "name");
        }
        View view = LayoutInflater.from(this).inflate(R.layout.search_engine_dialog, null);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        View okButton = view.findViewById(R.id.ok_button);

        for (int i = 0; i < engineNames.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setButtonDrawable(R.drawable.btn_radio_new);
            radioButton.setPadding((int) LemonUtilities.dpToPx(10),
                    (int) LemonUtilities.dpToPx(10), 0, (int) LemonUtilities.dpToPx(10));
            radioButton.setText(engineNames[i]);
            radioButton.setTextSize(16);
            radioButton.setTextColor(0xFF030303);
            radioGroup.addView(radioButton);
        }
        // The dialog cannot be canceled by BACK or an outside touch; the radio and OK listeners
        // are attached only after show.
        searchEngineDialog = new ThemedAlertDialogBuilder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        if (listener != null) {
            searchEngineDialog.setOnDismissListener(listener);
        }
        searchEngineDialog.show();

        radioGroup.setOnCheckedChangeListener(new SearchEngineCheckListener(this, okButton));
        okButton.setOnClickListener(new SearchEngineOkListener(this, engineIds));
    }

    public void dismissSearchEngineDialog() {
        // cancel() also dismisses, so a dismiss listener passed to showSearchEngineDialog runs;
        // clearing the field lets a later call build a new dialog.
        if (searchEngineDialog != null) {
            searchEngineDialog.cancel();
            searchEngineDialog = null;
        }
    }

    public void dismissJuryDialog() {
        // Same as dismissSearchEngineDialog, for the jury dialog.
        if (juryDialog != null) {
            juryDialog.cancel();
            juryDialog = null;
        }
    }

    /**
     * One welcome dialog at a time, shown as a fragment tagged "welcome".
     */
    public void showWelcomeDialog(boolean startPage, boolean desktopMode, boolean showPuffinPlus, DialogInterface.OnDismissListener listener) {
        if (welcomeDialog != null) {
            return;
        }
        welcomeDialog = new TutorialDialogFragment(startPage, desktopMode, showPuffinPlus, listener);
        welcomeDialog.show(getSupportFragmentManager(), "welcome");
    }

    public void dismissWelcomeDialog() {
        if (welcomeDialog != null) {
            // Unlike a plain dismiss, dismissAllowingStateLoss does not fail when called after the
            // activity's state has been saved.
            welcomeDialog.dismissAllowingStateLoss();
            welcomeDialog = null;
        }
    }

    public void showJuryDialog(DialogInterface.OnDismissListener listener) {
        // One jury dialog at a time; non-cancelable, with the yes and no buttons wired after show.
        if (juryDialog != null) {
            return;
        }

        View v = (LayoutInflater.from(this)).inflate(R.layout.jury_rating_dialog, null);
        View yesButton = v.findViewById(R.id.jury_yes_button);
        View noButton = v.findViewById(R.id.jury_no_button);
        juryDialog = new ThemedAlertDialogBuilder(this)
                .setView(v)
                .setCancelable(false)
                .create();
        if (listener != null) {
            juryDialog.setOnDismissListener(listener);
        }
        juryDialog.show();

        yesButton.setOnClickListener(new MultiTabDialogClickListener(this));
        noButton.setOnClickListener(new JuryNoListener(this));
    }

    public final void postJuryReply(boolean forever) {
        // Sends the reply as a GET carrying the device id and Y for true or N for false; the
        // response callback does nothing with the result.
        String url = "https://pis.example/api/jury.php?did="
                + LemonUtilities.getDeviceId()
                + "&reply=" + (forever ? "Y" : "N");
        org.chromium.base.Callback<RelayFetcher.Response> callback = response -> {
        };
        new RelayFetcher(url, "GET", null, null, null, callback);
    }

    //--------------------Fragment---------------------------
    public void showFragment(BaseFragment fragment) {
        // While stopped the fragment is parked, a later one replacing it, and onStart adds it.
        if (mState == LifecycleState.STOPPED) {
            pendingFragment = fragment;
            return;
        }
        ActiveView view = tabManager.getActiveView();
        // The first stacked fragment stops the active view from requesting focus;
        // onBackStackChanged gives focus back when the stack empties. Any text selection on a page
        // is cleared.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && view != null) {
            view.setAllowRequestFocus(false);
        }
        if (view != null && view instanceof PuffinPage) {
            ((PuffinPage) view).clearSelection();
        }
        // Added over global_view, tagged with its class's simple name, and put on the back stack
        // so BACK pops it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.global_view, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    public final void openUrlEditor() {
        // Opens the URL editor only when no fragment is stacked, so repeated Ctrl+L or Alt+D
        // presses do not stack editors.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showFragment(new EditUrlFragment(tabManager, viewportHelper));
        }
    }

    public final boolean hasBackStackEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    public final void openSavedTabs() {
        // Opens BrowserClient's initial tab URLs, skipping any already open, then activates the
        // tab of the first URL. With ["a", "b"] and "a" already at index 2, only "b" is created in
        // the background and index 2 becomes active.
        int activeTabIndex = 0;
        String[] urls = browserClient.getInitTabUrl();
        if (urls.length == 0) return;
        for (int i = 0; i < urls.length; i++) {
            if (tabManager.indexOfUrl(urls[i]) == -1) {
                tabManager.createBackgroundTab(urls[i]);
            }
        }
        activeTabIndex = tabManager.indexOfUrl(urls[0]);
        tabManager.setActiveTab(activeTabIndex);
    }
    //--------------------Interface Implementation------------------

    @Override
    public void onBackStackChanged() {
        // With an empty stack the active view may take focus again and pages count as uncovered;
        // any stacked fragment covers them.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ActiveView view = tabManager.getActiveView();
            if (view != null) {
                view.setAllowRequestFocus(true);
                view.requestFocus();
            }
            pageController.setPagesUncovered(true);
        } else {
            pageController.setPagesUncovered(false);
        }
    }

    @Override
    public void onShake() {
        // Shaking acts only while BrowserClient reports an intercepted request, and then only on a
        // page view.
        if (browserClient.isRequestIntercepted()) {
            ActiveView view = tabManager.getActiveView();
            if (view != null && view instanceof PuffinPage) {
                ((PuffinPage) view).refineImage();
            }
        }
    }

    @Override
    public void onBrowserClientConnected(boolean connected) {
        // The active tab is switched on inside a UI-thread task, so the started check runs there
        // too.
        super.onBrowserClientConnected(connected);
        // Only activate the tab once the activity is started.
        ThreadUtils.runOnUiThread(() -> {
            if (isStarted()) {
                Tab tab = tabManager.getActiveTab();
                if (tab != null) tab.setActive(true);
            }
        });
    }

    public ChestnutContentView createContentView() {
        // Content view built with the ChestnutContentView style and no attribute set.
        return new ChestnutContentView(this, null, R.style.ChestnutContentView);
    }

    @Override
    public ActiveView createStartPageView(int tabId, boolean isPrivate) {
        // Start page views for tabs are ChestnutTab instances tied to this activity.
        return new ChestnutTab(this, tabId, isPrivate);
    }

    public void onGlobalViewLayout(int visibleW, int visibleH) {
        // The viewport helper gets the global view's height on every layout; while a page is
        // fullscreen the UI hide is rescheduled. The visible size arguments are not read.
        View view = findViewById(R.id.global_view);
        viewportHelper.onViewportSizeChanged(this, view.getHeight());

        if (checkFullscreen()) {
            scheduleHideUi();
        }
    }

    /**
     * A single instance, so scheduleHideUi can cancel a pending run before posting again.
     */
    public Runnable hideUiRunnable = new TabActivityCheckRunnable(this);

    public final void scheduleHideUi() {
        // Debounced: each call restarts a 2000 ms timer, and nothing is scheduled while the
        // keyboard shows. Calls at 0 ms and 1500 ms run the task once, at 3500 ms.
        if (!viewportHelper.keyboardShowed) {
            mHandler.removeCallbacks(hideUiRunnable);
            mHandler.postDelayed(hideUiRunnable, 2000);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Levels are RUNNING_MODERATE 5, RUNNING_LOW 10, RUNNING_CRITICAL 15, UI_HIDDEN 20,
        // BACKGROUND 40, MODERATE 60 and COMPLETE 80. LOW sets page state 1; MODERATE and
        // UI_HIDDEN trim with false and set 2; 15, and 40 or above, trim with true only for 15 and
        // set 0.
        if (level <= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                && level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                browserClient.setPageState(1);
            } else {
                tabManager.trimMemory(false);
                browserClient.setPageState(2);
            }
        } else {
            tabManager.trimMemory(level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
            browserClient.setPageState(0);
        }
    }

    @Override
    public Object getSystemService(String name) {
        // Print service requests go to the unwrapped base context kept by attachBaseContext.
        if (name.equals(Context.PRINT_SERVICE)) {
            return baseContext.getSystemService(name);
        }
        return super.getSystemService(name);
    }

    //----------------------Activity Tasks----------------------
    public final void launchActivityMatching(String possibleName) {
        // Starts the first activity declared in the package whose class name contains the given
        // text, as an explicit VIEW intent. With no match nothing starts, and any exception on the
        // way is swallowed.
        try {
            PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] ai = p.activities;
            for (int i = 0; i < ai.length; i++) {
                if (ai[i].name.indexOf(possibleName) != -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, null,
                            this, Class.forName(ai[i].name));
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception notFoundException) {
        }
    }

    public void checkCrashReports() {
        AppSettings.preferences.isEnabledByDefault();
        CrashReporter crashReporter = CrashReporter.InstanceHolder.INSTANCE;
        boolean startupCrashRestore;
        boolean hasCrashed;
        // Each crash handler with pending crashes submits them; startupCrashRestore becomes true
        // if either submission returns true, and hasCrashed records that any crash was pending.
        if (crashReporter.primaryHandler.hasPendingCrashes(this)) {
            startupCrashRestore = crashReporter.primaryHandler.submitCrashes(this);
            hasCrashed = true;
        } else {
            startupCrashRestore = false;
            hasCrashed = false;
        }
        if (crashReporter.secondaryHandler.hasPendingCrashes(this)) {
            startupCrashRestore |= crashReporter.secondaryHandler.submitCrashes(this);
            hasCrashed = true;
        }

        // The report dialog's title carries the app label, or a fixed fallback when the package
        // cannot be found; a crash_user_email extra on the launch intent pre-fills the email
        // field.
        if (hasCrashed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final PackageManager pm = this.getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(this.getApplicationInfo().packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }
            final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "Android App");

            String dialogTitle = String.format(getString(R.string.crash_dialog_title), applicationName);

            View view = (LayoutInflater.from(this)).inflate(R.layout.crash_report_dialog, null);
            final EditText emailInput = view.findViewById(R.id.crash_input_email);
            final EditText reportInput = view.findViewById(R.id.crash_input_message);

            final Bundle instanceState = getIntent().getExtras();
            if (instanceState != null) {
                String email = instanceState.getString("crash_user_email");
                if (email != null) {
                    emailInput.setText(email);
                }
            }

            builder.setTitle(dialogTitle);
            builder.setView(view);
            // The buttons and cancel go to helper listeners holding the reporter and this
            // activity.
            builder.setNegativeButton(R.string.hockeyapp_crash_dialog_negative_button, new CrashReporterConfig(crashReporter, this));
            builder.setPositiveButton(R.string.hockeyapp_crash_dialog_positive_button, new TitledMessageClickListener(crashReporter, reportInput, emailInput, this));
            builder.setOnCancelListener(new CrashReportCancelListener(crashReporter, this));
            builder.create().show();
        }

        // Tabs are restored whether or not a dialog appeared; a true startupCrashRestore drops the
        // tab active at the crash.
        restoreTabs(startupCrashRestore, true);
    }

    public void restoreTabs(boolean removeCrashedTab, boolean createEmptytabs) {
        // Saved tabs are loaded only for a non-incognito activity whose start option, RESTORE_TAB
        // by default, says to restore.
        if (!isIncognito() && StartOption.valueOf(AppSettings.preferences.prefs.getString(
                "SETTINGS_START_TAB_OPTION", StartOption.RESTORE_TAB.name())) == StartOption.RESTORE_TAB) {
            TabManager manager = tabManager;
            // tab_info_version picks the folder: versions above 2 read from the files dir, others,
            // including a missing version (-1), from the cache dir.
            int version = manager.mContext.getSharedPreferences("tab_info", 0).getInt("tab_info_version", -1);
            Pair pair = TabInfoLoader.load(version,
                    new File(version > 2 ? manager.mContext.getFilesDir() : manager.mContext.getCacheDir(), "tab_info"));
            boolean restored = false;
            if (pair != null) {
                Tab[] savedTabs = (Tab[]) pair.first;
                int savedActiveIndex = (Integer) pair.second;
                if (savedTabs.length != 0) {
                    // Saved tabs are appended after existing ones; position is the index each
                    // saved tab would take if none were skipped. With 1 existing tab, 3 saved and
                    // saved active index 1, positions run 1, 2, 3 and position 2 is the one
                    // skipped when removing the crashed tab.
                    int size = manager.mTabs.size();
                    int position = size - 1;
                    for (Tab tab : savedTabs) {
                        position++;
                        // skip the tab that was active when the crash happened
                        if (!removeCrashedTab || position != size + savedActiveIndex) {
                            // Each kept tab is attached to the manager's context and host,
                            // observed by the manager for loads and navigation, and announced with
                            // a TabAddedEvent.
                            tab.attach(manager.mContext, manager.tabHost);
                            tab.loadObservers.addObserver(manager);
                            tab.navObservers.addObserver(manager);
                            manager.mTabs.add(tab);
                            manager.mScopeHolder.dispatcher.post(new TabAddedEvent(tab));
                        }
                    }
                    // After a crash the manager picks its most recent inactive index; otherwise
                    // the saved active tab is selected directly, 2 in the example above.
                    if (removeCrashedTab) {
                        manager.mActivePosition = manager.findMostRecentInactiveIndex();
                    } else {
                        manager.mActivePosition = size + savedActiveIndex;
                    }
                    restored = true;
                }
            }
            // When nothing was restored a fresh tab is made.
            if (!restored) {
                manager.newTab();
            }
            if (createEmptytabs) {
                openSavedTabs();
            }
            // After dropping the crashed tab, the shorter list is saved in a posted task.
            if (removeCrashedTab) {
                mHandler.post(tabManager::saveTabs);
            }
        } else if (createEmptytabs) {
            openSavedTabs();
        }

        // The launch intent is handled only on a fresh create.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }

        // Ensures at least one tab exists after all the steps above.
        if (tabManager.getTabCount() == 0) {
            tabManager.newTab();
        }
    }

    public HighlightOverlayLayout getContainerView() {
        return mContainerView;
    }

    public KeyboardVisibilityHelper getViewportHelper() {
        return viewportHelper;
    }

    public TabManager getTabManager() {
        return tabManager;
    }

    public final boolean handleIntent(Intent intent) {
        // Returns true only for VIEW and the custom search action, which onNewIntent uses to close
        // menus; a null action returns false. VIEW with data opens the scheme-converted URL once
        // the screenshot completes, VIEW without data opens a new tab. SHOW_TAB activates the tab
        // holding the page with the routingId extra and still returns false.
        String action = intent.getAction();
        if (action == null) return false;
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action)) {
            if (data != null) {
                String dataString = UrlUtils.convertPuffinScheme(data.toString());
                tabManager.captureScreenshot().subscribe(() -> tabManager.openUrl(dataString));
            } else {
                tabManager.newTab();
            }

            return true;
        } else if (action.equals("com.fenvoro.puffin.search")) {
            mHandler.post(new SearchRunnable(this));
            return true;
        } else if (action.equals(getPackageName() + ".SHOW_TAB")) {
            final int tabId = intent.getIntExtra("routingId", -1);
            PuffinPage page = tabManager.findPageById(tabId);
            if (page != null) {
                Tab tab = tabManager.findTabByPage(page);
                tabManager.setActiveTab(tabManager.indexOfTab(tab));
            }
        }
        return false;
    }

    public boolean runWhenReady(Runnable runnable) {
        return false;
    }

    @Override
    public int getThumbnailWidth() {
        return mThumbnailWidth;
    }

    @Override
    public int getThumbnailHeight() {
        return mThumbnailHeight;
    }

    @Override
    public PageController getPageController() {
        return pageController;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        pageController.setPagesUncovered(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        pageController.setPagesUncovered(true);
    }

    @Override
    public void attachPageView(ActiveView pageView) {
        mainView.attachPageView(pageView);
    }

    @Override
    public String getNewTabUrl() {
        // START_PAGE mode gives the start page URL; any other mode gives the home page from
        // preferences.
        PreferencesStore pref = AppSettings.preferences;
        return pref.getNewTabMode() == NewTabMode.START_PAGE ?
                "about:startpage" : pref.getHomePage();
    }

    @Override
    public String resolvePath(String url) {
        // Only URLs with the local prefix run commands; a local URL is then replaced by the new
        // tab URL, while other URLs with the same scheme come back unchanged.
        if (url.startsWith("fenvoro://")) {
            boolean isLocal = url.startsWith("fenvoro://local/");
            if (isLocal) {
                // 16 is the length of the local prefix tested just above.
                String command = url.substring(16);
                String message = "";
                // Commands are matched by prefix in the order below, so text after a command name
                // is ignored; "settings" runs the setting command.
                if (command.startsWith("config?")) {
                    // Parameters are split on & and then =, a missing value counts as empty, and a
                    // second = cuts the value. "config?server=abc&fallback=0" sets the server to
                    // abc and turns off both fallback preferences; any fallback value other than 0
                    // turns them on.
                    String[] params = command.substring(7).split("&");
                    for (int i = 0; i < params.length; i++) {
                        String[] pair = params[i].split("=");
                        String key = pair[0];
                        String value;
                        if (pair.length > 1) {
                            value = pair[1];
                        } else {
                            value = "";
                        }
                        if (key.equals("server")) {
                            message = message + "SET server to " + value + "\n";
                            AppSettings.preferences.setServerName(value);
                        } else if (key.equals("fallback")) {
                            boolean enabled = !value.equals("0");
                            if (enabled) {
                                message = message + "Enable connection fallback\n";
                            } else {
                                message = message + "Disable connection fallback\n";
                            }
                            PreferencesStore preferences = AppSettings.preferences;
                            preferences.prefsEditor.putBoolean("enable_http_tunnel_fallback", enabled);
                            preferences.prefsEditor.apply();
                            preferences.prefsEditor.putBoolean("enable_proxy_error_fallback", enabled);
                            preferences.prefsEditor.apply();
                        } else if ((LemonUtilities.isInternalBuild() || LemonUtilities.isBetaBuild())
                                && key.equals("wasabi-dev")) {
                            boolean devHost = value.equals("1");
                            message = message + "Set wasabi host to " + (devHost ? "dev" : "production");
                            SharedPreferences.Editor editor = getApplicationContext()
                                    .getSharedPreferences("webapp_store", 0).edit();
                            editor.putBoolean("dev_host", devHost);
                            editor.apply();
                        }
                    }
                } else if (command.startsWith("query?")) {
                    // Reports the server name, shown as LBS when empty, and the package
                    // versionCode; unknown keys are ignored.
                    for (String key : command.substring(6).split("&")) {
                        if (key.equals("server")) {
                            String serverName = AppSettings.preferences.getServerName();
                            if (serverName.length() <= 0) {
                                serverName = "LBS";
                            }
                            message = message + "server=" + serverName + "\n";
                        } else if (key.equals("version")) {
                            try {
                                message = message + "version="
                                        + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "\n";
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (command.startsWith("reset")) {
                    // reset clears the stored server and turns debug connection off; debug turns
                    // it on.
                    message = "RESET server to default value (LBS)\n";
                    PreferencesStore preferences = AppSettings.preferences;
                    preferences.prefsEditor.putString("server", "");
                    preferences.prefsEditor.apply();
                    AppSettings.preferences.setBdebugConnection(false);
                } else if (command.startsWith("debug")) {
                    message = "Enable debug connection mode. Please force close and restart Puffin.\n";
                    AppSettings.preferences.setBdebugConnection(true);
                } else if (command.startsWith("log")) {
                    new LogViewerDialog(this).show();
                } else if (command.startsWith("setting")) {
                    new DebugSettingsDialog(this).show();
                } else if (command.startsWith("test_java_crash")) {
                    // Deliberate crash for testing
                    throw new NullPointerException();
                }
                // A dialog appears only when a command produced text; log and setting open their
                // own dialogs instead.
                if (message.length() > 0) {
                    new ThemedAlertDialogBuilder(this).setTitle("Example Inc")
                            .setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
                            .setPositiveButton(R.string.alert_dialog_ok, null).show();
                }
            }
            if (isLocal) {
                url = getNewTabUrl();
            }
        }
        return url;
    }

    @Override
    public boolean isDesktopMode(String url) {
        // Same answer for every URL, taken from the request-desktop preference.
        return AppSettings.preferences.isRequestDesktopModeEnabled();
    }

    @Override
    public void onSettingsChanged() {
        // Shows or hides the quick control bar per the global buttons preference.
        if (AppSettings.preferences.isShowGlobalButtons()) {
            mainView.showQuickControlBar();
        } else {
            mainView.hideQuickControlBar();
        }
    }

    @Override
    public void onThemeSwitched(Theme2 from, Theme2 to) {
        // Re-applies the theme, tells bus subscribers the old and new theme, and posts an
        // ActivityHideTask 100 ms later.
        setTheme(getThemeResId());
        eventHub.dispatcher.post(new ThemeSwitchEvent(from, to));
        mHandler.postDelayed(new ActivityHideTask(this), 100);
    }

    @Override
    public void onVisibilityChanged(boolean newState) {
        // Ignored unless resumed; otherwise the active tab's desktop mode follows newState.
        if (mState != LifecycleState.RESUMED) return;

        Tab tab = tabManager.getActiveTab();
        if (tab != null) tab.setDesktopMode(newState);
    }

    @Override
    public void onLoadStarted() {
        eventHub.dispatcher.post(new LoadStartedEvent());
    }

    @Override
    public void onBookmarksChanged() {
        // Acts only while resumed: opens the bookmark export page of BrowserClient's web host
        // server in a new tab after the screenshot, then closes dialogs.
        if (mState != LifecycleState.RESUMED) return;

        String url = "http://" + BrowserClient.nativeGetWebHostServer() + "/bookmark/export";
        tabManager.captureScreenshot().subscribe(() -> tabManager.addTab(url, false, true));
        eventHub.dispatcher.post(new CloseDialogEvent());
    }

    @Override
    public void onMouseTrackpadChanged() {
        mainView.hideMousePad();
        mainView.showMousePad(AppSettings.preferences.isMouseTrackpadEnabled());
    }

    @Override
    public void onDownloadsChanged() {
    }

    @Override
    public void onThemeChanged() {
        // Acts only while resumed, opening the desktop bookmark upload page of the web host server
        // in a new tab after the screenshot, then closing dialogs.
        if (mState != LifecycleState.RESUMED) return;

        String url = "http://" + BrowserClient.nativeGetWebHostServer() + "/desktop_bookmark/upload_page";
        tabManager.captureScreenshot().subscribe(() -> tabManager.addTab(url, false, true));

        eventHub.dispatcher.post(new CloseDialogEvent());
    }

    @Override
    public void onPivotDataChanged() {
        // Restarts the main view's toolbar on new pivot data.
        mainView.mToolbar.onRestart();
    }

    @Override
    public PuffinPage getPage(int pageId) {
        return tabManager.findPageById(pageId);
    }

    public void goBackCurrentTab() {
        // Navigates back only when the active tab has history; the BACK chain in onKeyUp calls it.
        Tab tab = tabManager.getActiveTab();
        if (tab != null && tab.canNavigateBack()) {
            tab.goBack();
        }
    }

    /**
     * Original value of the "show_ime_with_hard_keyboard" setting, -1 if not saved.
     */
    public int savedImeSetting = -1;
}
