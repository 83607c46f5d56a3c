/*
 * Starts the native browser engine, connects the shared BrowserClient and sequences first-run
 * dialogs across every open activity. initNativeLibraries loads the libraries, builds the engine
 * command line and opens the bookmark and history stores. createBrowserClient makes the singleton
 * client and registers this object for connection, download and pivot-data events. The activity
 * callbacks keep the activity lists, set up the start-page hub on the first MultiTabActivity and
 * replay pending dialogs or connection state to activities that start later. Two boolean gates
 * chain the welcome tutorial, the search-engine picker and the jury check, and pivot data also
 * drives push bookmarks and daily usage tracking.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.shamanland.fonticon.FontIconTypefaceHolder;

import com.fenvoro.app.DispatcherActivity;
import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.PuffinActivity;
import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.RelayFetcher;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.chromium.base.Callback;
import org.chromium.base.CommandLine;
import org.chromium.base.ContextUtils;
import org.chromium.base.PathUtils;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.library_loader.ProcessInitException;
import org.chromium.base.task.AsyncTask;

import rx.Completable;
import rx.schedulers.Schedulers;

public class AppLifecycleHandler extends ActivityLifecycleManager implements BrowserClient.PivotDataListener {
    public static final String LOGTAG = "bc";
    /**
     * Made once, on the first MultiTabActivity creation. Activities implementing StartPageListener
     * are added to its observers when created and removed when destroyed.
     */
    public StartPageManager listenerHub;
    /**
     * Two-slot gate for the search-engine picker. Slot 0 is filled from onActivityStarted and slot
     * 1 from onPivotDataChanged, and the picker decision runs only once both are set.
     */
    public boolean[] searchReady = new boolean[2];
    /**
     * Two-slot gate for the jury request. Slot 0 is filled by a new-session connection and slot 1
     * when no search picker is needed.
     */
    public boolean[] juryReady = new boolean[2];
    /**
     * True until the first MultiTabActivity start, which runs the low-space warning and the
     * crash-report check. Later starts restore tabs instead.
     */
    public boolean mFirst = true;
    /**
     * Holds dialog state so that activities starting after a dialog opened are shown the same
     * dialog.
     */
    public StartupState startupState = new StartupState();
    // The daily usage tracker, made once the server's preferences set a daily limit.
    public DailyUsageTracker activityMonitor;

    public AppLifecycleHandler(Context context) {
        super(context);
    }

    public static DailyUsageTracker getActivityMonitor(AppLifecycleHandler handler) {
        return handler.activityMonitor;
    }

    public static StartupState getStartupState(AppLifecycleHandler handler) {
        return handler.startupState;
    }

    public static void requestSearchSelector(AppLifecycleHandler handler, int i) {
        handler.maybeShowSearchSelector(i);
    }

    /**
     * Replaces the server-pushed bookmarks when the server's version is newer than the stored one,
     * or when the stored version is 0. Example: stored 3 and server "5" store 5 and rebuild the
     * list, while stored 5 and server "5" return with no change. A null or empty version does
     * nothing, and a non-numeric one makes parseInt throw.
     */
    public static void updatePushBookmarks(AppLifecycleHandler handler) {
        String[] bookmarks = handler.browserClient.getPushBookmarks();
        String versionString = handler.browserClient.getPushBookmarkVersion();
        if (versionString != null && !versionString.isEmpty()) {
            int version = Integer.parseInt(versionString);
            if (AppSettings.preferences.getPushBookmarkVersion() != 0 && AppSettings.preferences.getPushBookmarkVersion() >= version) {
                if (AppSettings.preferences.getPushBookmarkVersion() >= version) {
                    LogUtil2.concat("PivotChangedEvent - Don't need to upgrade push bookmark. version = ", version);
                    return;
                }
            } else {
                LogUtil2.builder("PivotChangedEvent - upgrade push bookmark version ").append(AppSettings.preferences.getPushBookmarkVersion()).append(" -> ")
                        .append(version).toString();
                PreferencesStore preferences = AppSettings.preferences;
                preferences.prefsEditor.putInt("pushBookmarkVersion", version);
                preferences.prefsEditor.apply();
            }
            // Old pushed bookmarks are removed first, so the list is replaced rather than appended
            // to.
            BookmarkDatabase database = BookmarkManager.bookmarkDatabase;
            if (database != null) {
                database.removePushBookmarks();
            }
            for (int i = 0; i < bookmarks.length; i++) {
                // each bookmark is a tab-separated list of key=value pairs
                String[] fields = bookmarks[i].split("\t");
                String url = "";
                String title = "";
                String icon = "";
                for (int i1 = 0; i1 < fields.length; i1++) {
                    // Limit 2 splits only at the first '=', so a value may itself contain '=':
                    // "url=a?b=c" gives the value "a?b=c". Unknown keys are ignored, and absent
                    // keys leave their field empty.
                    String[] pair = fields[i1].split("=", 2);
                    if (pair[0].equals("title")) {
                        title = pair[1];
                    } else if (pair[0].equals("url")) {
                        url = pair[1];
                    } else if (pair[0].equals("icon")) {
                        icon = pair[1];
                    }
                }
                int id = BookmarkManager.addBookmark(url, title, icon, 0, -1, true, false);
                LogUtil2.concat("PivotChangedEvent - addBookmark id = ", id);
            }
        }
    }

    /**
     * Marks the jury dialog pending and shows it on every current MultiTabActivity.
     * onActivityStarted shows it on any activity that starts later while the flag stays set.
     */
    public static void showTabDialog(AppLifecycleHandler handler) {
        StartupState state = handler.startupState;
        state.tabListenerPending = true;
        state.tabListener = new TabDialogListener(handler);
        for (PuffinActivity activity : handler.activities) {
            if (activity instanceof MultiTabActivity) {
                ((MultiTabActivity) activity).showJuryDialog(handler.startupState.tabListener);
            }
        }
    }

    public StartPageManager createListenerHub() {
        return new StartPageManager(this.mContext);
    }

    /**
     * Each slot is set once, and repeat calls for a set slot do nothing. The call that completes
     * both slots sends the device id to the jury endpoint. Only a 2xx status with a body of
     * exactly "1" posts a ClosingTask to mHandler. Example: status 204 with body "1" posts it,
     * while status 200 with body "0" does not.
     */
    public final void maybeCheckJury(int i) {
        if (!this.juryReady[i]) {
            this.juryReady[i] = true;
            if (this.juryReady[0] && this.juryReady[1]) {
                new RelayFetcher("https://jury.example/api/jury.php?did=" + LemonUtilities.getDeviceId(), "GET", null, null, null, (Callback<RelayFetcher.Response>)response -> {
                    if (response.statusCode / 100 == 2 && response.body.compareTo("1") == 0) {
                        this.mHandler.post(new ClosingTask(this));
                    }
                });
            }
        }
    }

    /**
     * Each slot is set once, and only the call that completes both slots decides. The picker is
     * needed only when no engine was chosen yet, the first "search_engine_show_initial_selector"
     * value is "1", more than one engine is listed and one entry contains "id=google". Otherwise
     * jury slot 1 is filled instead.
     */
    public final void maybeShowSearchSelector(int i) {
        if (!this.searchReady[i]) {
            this.searchReady[i] = true;
            if (this.searchReady[0] && this.searchReady[1]) {
                boolean needToShow = false;
                // need to show the picker?
                if (!AppSettings.preferences.prefs.getBoolean("search_engine_selected", false)) {
                    String[] strArr = this.browserClient.getStringArrayPref("search_engine_show_initial_selector");
                    if (strArr.length != 0 && strArr[0].equals("1")) {
                        ArrayList<String> searchEngineIds = AppSettings.searchEngines.getEngines();
                        if (searchEngineIds != null && searchEngineIds.size() > 1) {
                            for (int i2 = 0; i2 < searchEngineIds.size(); i2++) {
                                if (searchEngineIds.get(i2).indexOf("id=google") != -1) {
                                    // Google is among the offered engines, so the picker is shown
                                    needToShow = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!needToShow) {
                    maybeCheckJury(1);
                    return;
                }
                // dialogPending lets activities started later show this picker with the same
                // listener.
                this.startupState.dialogPending = true;
                this.startupState.dialogListener = new SearchEngineDialogListener(this);
                for (PuffinActivity puffinActivity : this.activities) {
                    if (puffinActivity instanceof MultiTabActivity) {
                        ((MultiTabActivity) puffinActivity).showSearchEngineDialog(this.startupState.dialogListener);
                    }
                }
            }
        }
    }

    @Override
    public void onPivotDataChanged() {
        // Fills slot 1 of the picker gate, runs PushBookmarkTask, and starts usage tracking if the
        // server now sets a limit.
        maybeShowSearchSelector(1);
        new PushBookmarkTask(this).execute();
        startUsageTracking();
    }

    /**
     * Makes the daily usage tracker once, from the server's preferences: the seconds of use a day
     * ("daily_usage_limit"; none or 0 tracks nothing), the hints before a block, and whether hints
     * refill each day. Its hint and block go to the top activity as a DailyUsageHintEvent.
     */
    public final void startUsageTracking() {
        // Converts seconds to milliseconds as a long: "3600" gives 3,600,000 ms.
        long limitMs = 1000L * intPref("daily_usage_limit");
        // The tracker is built only once. A later pivot change with a different limit keeps the
        // first tracker.
        if (activityMonitor != null || limitMs <= 0) {
            return;
        }
        activityMonitor = new DailyUsageTracker(limitMs, intPref("daily_usage_hint_count"), intPref("daily_usage_reset_hints_daily") == 1);
        // One runnable serves both the hint and the block.
        activityMonitor.hintRunnable = activityMonitor.blockRunnable = new TopActivityRunnable(this);
        // An activity that is already resumed is registered now, because its onActivityResumed ran
        // before the tracker existed.
        if (resumedCount > 0) {
            activityMonitor.registerActivityInUsage(currentActivity);
        }
    }

    /**
     * Parses the first value of a server string-array preference. An empty array or a non-numeric
     * value gives 0: ["15"] gives 15, ["abc"] gives 0.
     */
    public final int intPref(String key) {
        String[] values = this.browserClient.getStringArrayPref(key);
        try {
            return values.length > 0 ? Integer.parseInt(values[0]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Only PuffinActivity instances count toward usage, and nothing is tracked until
        // startUsageTracking creates the tracker.
        if (activityMonitor != null && activity instanceof PuffinActivity) {
            activityMonitor.registerActivityInUsage(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        if (activityMonitor != null) {
            activityMonitor.unregisterActivityInUsage(activity);
        }
    }

    @Override
    public boolean handleShowTabIntent(DispatcherActivity dispatcherActivity) {
        return super.handleShowTabIntent(dispatcherActivity);
    }

    @Override
    public void initNativeLibraries(Intent intent) {
        // A library that fails to load is only logged, and startup goes on.
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("puffin");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            LogUtil2.builder("load library failed: ").append(unsatisfiedLinkError.toString()).toString();
        }
        CrashReporter crashReporter = CrashReporter.InstanceHolder.INSTANCE;
        Context context = this.mContext;
        crashReporter.primaryHandler.init(context, context.getFilesDir().toString());
        // The previous default handler is saved only on the first call, so a repeat call does not
        // wrap ChainingExceptionHandler around itself.
        if (LemonUtilities.uncaughtExceptionHandler == null) {
            LemonUtilities.uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new ChainingExceptionHandler());
        }
        // The shared config is set here, before isSupported is read further down to decide on the
        // secondary service.
        FeatureFlags lemonDelegate = createConfig();
        LemonUtilities.sharedInstance = lemonDelegate;
        PackageManager packageManager = this.mContext.getPackageManager();
        String packageName = this.mContext.getPackageName();
        try {
            // The data directory path, ending in a separator, is passed to the native side and
            // cached. If the package lookup fails, both stay unset.
            String dataPath = packageManager.getApplicationInfo(packageName, 0).dataDir + File.separator;
            BrowserClient.ibp(dataPath);
            LemonUtilities.cachedString = dataPath;
        } catch (PackageManager.NameNotFoundException e) {
            // no data path is set when the package cannot be found
        }
        ArrayList<String> list = new ArrayList<>();
        // The empty first entry sits ahead of the switches, in the slot where CommandLine expects
        // the program name.
        list.add("");
        list.add("--in-process-gpu");
        if (intent.getBooleanExtra("disable-aux-conn", false)) {
            list.add("--disable-aux-conn");
        }
        if (intent.getBooleanExtra("enable-device-sync", false)) {
            list.add("--enable-device-sync");
        }
        if (intent.getBooleanExtra("enable-compositor-clip-paint", false)) {
            list.add("--enable-compositor-clip-paint");
        }
        // An absent extra gives 0, so the trial-limit switch is added only for positive values.
        Integer integer = intent.getIntExtra("trial-limit", 0);
        if (integer.intValue() > 0) {
            list.add("--trial-limit=" + integer);
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which makes metaData filled in. The dpi is
            // divided by the 160 dpi baseline: 320 gives 2.0 and 240 gives 1.5. A value of 0 or a
            // missing key adds no switch.
            int densityDpi = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), 128).metaData
                    .getInt("force_density_dpi");
            if (densityDpi != 0) {
                list.add("--force-device-scale-factor=" + densityDpi / 160.0F);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no forced density without package info
        }
        String[] switches = new String[list.size()];
        list.toArray(switches);
        CommandLine.init(switches);
        Context appContext = this.mContext;
        // An Application context is wrapped in a ContextWrapper, and any other context is stored
        // as it is.
        ContextUtils.sApplicationContext = appContext instanceof Application ? new ContextWrapper(appContext) : appContext;
        // getAndSet lets only the first caller set the directory suffix and start the path lookup
        // on the thread pool.
        if (!PathUtils.sInitializationStarted.getAndSet(true)) {
            PathUtils.sDataDirectorySuffix = "puffin";
            PathUtils.sCacheSubDirectory = null;
            PathUtils.sDirPathFetchTask = new FutureTask<>(PathUtils::setPrivateDataDirectorySuffixInternal);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(PathUtils.sDirPathFetchTask);
        }
        try {
            // If the native loader cannot initialize, the process exits with status -1.
            LibraryLoader.sInstance.ensureInitialized(1);
        } catch (ProcessInitException e) {
            System.exit(-1);
        }
        // The receiver is only created here. It is registered when the first activity starts.
        if ((ConnectivityManager) this.mContext.getSystemService("connectivity") != null) {
            connectivityReceiver = new ConnectivityReceiver(this);
        }
        UpdateChecker.checkForUpdate(this.mContext, intent.getBooleanExtra("forceUpdate", false));
        // An RBS extra overrides the server address that createBrowserClient uses later.
        String stringExtra = intent.getStringExtra("RBS");
        if (stringExtra != null) {
            rbsData = stringExtra;
        }
        if (intent.getBooleanExtra("ignore-init-tab", false)) {
            skipInitTab = true;
        }
        Context serviceContext = this.mContext;
        // With flag 0 this call only binds and does not create the service.
        serviceContext.bindService(new Intent(serviceContext, PuffinDownloadService.class), this, 0);
        AppSettings.init(this.mContext);
        FontIconTypefaceHolder.setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), "icomoon.ttf"));
        Context servicesContext = this.mContext;
        boolean secondaryEnabled = LemonUtilities.getSharedInstance().isSupported();
        Services.primary = new PrimaryService(servicesContext);
        if (secondaryEnabled) {
            Services.secondary = new SecondaryService();
        }
        Context bookmarkContext = this.mContext;
        // Each store is created only if absent, so running this again keeps the existing
        // instances.
        if (BookmarkManager.bookmarkDatabase == null) {
            BookmarkManager.bookmarkDatabase = new BookmarkDatabase(bookmarkContext);
        }
        if (HistoryQuery.database == null) {
            HistoryQuery.database = new HistoryDbHelper(bookmarkContext);
        }
        if (BookmarkManager.iconCache == null) {
            BookmarkManager.iconCache = new IconCache(16);
        }
        // Bookmark initialization runs on the io scheduler, and this method does not wait for it.
        Completable.fromAction(new BookmarkInitAction()).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (listenerHub == null && activity instanceof MultiTabActivity) {
            new WebView(this.mContext).destroy();
        }
        initBrowserIfNeeded(activity.getIntent());
        if (activity instanceof PuffinActivity) {
            // The first PuffinActivity becomes currentActivity, and it stays so until it is
            // destroyed.
            if (currentActivity == null) {
                currentActivity = (PuffinActivity) activity;
            }
            // pendingReset is set when the last PuffinActivity is destroyed. The next one created
            // calls onHostReady once and clears it.
            if (pendingReset) {
                pendingReset = false;
                browserClient.onHostReady();
            }
            activities.add((PuffinActivity) activity);
        }
        browserClient.setMediaSessionEnabled(true);
        if (activity instanceof DispatcherActivity) {
            handleShowTabIntent((DispatcherActivity) activity);
        }
        // Chestnut data is prepared once, on the first MultiTabActivity created while no hub
        // exists.
        if (listenerHub == null && activity instanceof MultiTabActivity) {
            listenerHub = createListenerHub();
            ChestnutStorage storage = new ChestnutStorage(this.mContext);
            File dataDir = storage.getDirectory("chestnut");
            File pivotDir = storage.getDirectory("chestnut_pivot");
            int dataVersion = storage.getVersion(dataDir);
            int pivotVersion = storage.getVersion(pivotDir);
            // a newer pivot copy replaces the current data
            if (pivotVersion > dataVersion) {
                LemonUtilities.deleteRecursively(dataDir);
                pivotDir.renameTo(dataDir);
                dataVersion = pivotVersion;
            }
            int bundledVersion = storage.getBundledVersion();
            // An empty path is passed when the bundled version is at least the stored one, and
            // otherwise the stored directory's path. Example: bundled 4, data 3 and pivot 2 pass
            // "". Bundled 4, data 3 and pivot 6 move pivot into place and pass its path.
            String dataPath = bundledVersion >= dataVersion ? "" : dataDir.getAbsolutePath();
            StartPageManager manager = listenerHub;
            Context context = this.mContext;
            // The delegate and client are set only when no client exists yet.
            if (ChestnutClient.instance == null) {
                ChestnutClient.mDelegate = manager;
                ChestnutClient.instance = new ChestnutClient(dataPath, context);
            }
            ChestnutHelper.setup(this.mContext, ChestnutClient.gsa());
        }
        StartPageManager hub = listenerHub;
        if (hub != null && activity instanceof StartPageManager.StartPageListener) {
            StartPageManager.StartPageListener observer = (StartPageManager.StartPageListener) activity;
            hub.mListeners.addObserver(observer);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof PuffinActivity) {
            if (activity == currentActivity) {
                currentActivity = null;
            }
            activities.remove((PuffinActivity) activity);
            startedActivities.remove(activity);
            // With no PuffinActivity left, the next one created triggers onHostReady.
            if (activities.size() == 0) {
                pendingReset = true;
            }
        }
        // Runs after every destroy, once the activity lists are updated.
        stopServiceIfIdle();
        StartPageManager hub = listenerHub;
        if (hub != null && activity instanceof StartPageManager.StartPageListener) {
            StartPageManager.StartPageListener observer = (StartPageManager.StartPageListener) activity;
            hub.mListeners.removeObserver(observer);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Dialog handling is skipped for an activity already in startedActivities.
        if (!startedActivities.contains(activity) && activity instanceof MultiTabActivity) {
            MultiTabActivity multiTabActivity = (MultiTabActivity) activity;
            // While the tutorial is open elsewhere, this activity shows it with the same settings
            // and listener.
            if (startupState.tutorialActive) {
                multiTabActivity.showWelcomeDialog(startupState.showWelcome, startupState.showTutorial, startupState.tutorialChecked, startupState.tutorialListener);
            } else {
                Intent intent = activity.getIntent();
                boolean tutorialDisabled;
                // A disable_tutorial extra turns off the fullscreen video hint, the welcome
                // tutorial, coach marks and the mouse tutorial.
                if (intent.getExtras() != null && intent.getExtras().getBoolean("disable_tutorial", false)) {
                    PreferencesStore preferences = AppSettings.preferences;
                    preferences.prefsEditor.putBoolean("VIDEO_FULLSCREEN_HINT", false);
                    preferences.prefsEditor.apply();
                    AppSettings.preferences.setWelcomeTutorial(false);
                    AppSettings.preferences.setCoachMarkPage(false);
                    AppSettings.preferences.setMouseTutorial(false);
                    tutorialDisabled = true;
                } else {
                    tutorialDisabled = false;
                }
                // A disabled tutorial, enterprise mode or test mode skips the tutorial and fills
                // picker slot 0 at once.
                if (!tutorialDisabled && !LemonUtilities.isEnterpriseMode() && !LemonUtilities.isTestMode()) {
                    startupState.showWelcome = AppSettings.preferences.prefs.getBoolean("welcome_tutorial", true);
                    AppSettings.preferences.isEnabledByDefault();
                    startupState.showTutorial = true;
                    // showTutorial is fixed true and tutorialChecked was just set false. Only the
                    // stored welcome_tutorial flag (default true) decides whether the tutorial
                    // opens; if it does not, slot 0 is filled.
                    startupState.tutorialChecked = false;
                    if (startupState.showWelcome || startupState.tutorialChecked) {
                        startupState.tutorialActive = true;
                        startupState.tutorialListener = new TutorialDialogListener(this);
                        for (PuffinActivity puffinActivity : activities) {
                            if (puffinActivity instanceof MultiTabActivity) {
                                MultiTabActivity tabActivity = (MultiTabActivity) puffinActivity;
                                tabActivity.showWelcomeDialog(startupState.showWelcome, startupState.showTutorial, startupState.tutorialChecked, startupState.tutorialListener);
                            }
                        }
                    } else {
                        maybeShowSearchSelector(0);
                    }
                } else {
                    maybeShowSearchSelector(0);
                }
            }
            // Picker and jury dialogs opened before this activity started are shown on it too.
            if (startupState.dialogPending) {
                multiTabActivity.showSearchEngineDialog(startupState.dialogListener);
            }
            if (startupState.tabListenerPending) {
                multiTabActivity.showJuryDialog(startupState.tabListener);
            }
            if (mFirst) {
                mFirst = false;
                float freeSpace = LemonUtilities.getAvailableDataSpaceMb();
                // Example: 7.5 becomes "7.50", which is under 10, so the warning shows "7.50" and
                // "10".
                String freeSpaceText = String.format(Locale.getDefault(), "%.2f", Float.valueOf(freeSpace));
                if (freeSpace < 10.0F) {
                    String message = String.format(activity.getString(R.string.on_warn_space_limit), freeSpaceText, String.valueOf(10));
                    new ThemedAlertDialogBuilder(activity).setTitle(R.string.low_space_title).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(message).setPositiveButton(R.string.alert_dialog_ok, null).show();
                }
                multiTabActivity.checkCrashReports();
            } else {
                // Every MultiTabActivity start after the first restores tabs instead.
                multiTabActivity.restoreTabs(false, false);
            }
        }
        // Post-increment: only the start that moves the count from 0 to 1 registers the
        // connectivity receiver and schedules a visibility update with no delay.
        if (startedCount++ == 0) {
            BroadcastReceiver receiver = connectivityReceiver;
            if (receiver != null) {
                mContext.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            scheduleVisibilityUpdate(0L);
        }
        // On its first start, each PuffinActivity is shown what the client already reported. That
        // covers the connection, the not-responding dialog, a forced update and an auth dialog,
        // all kept in pendingState.
        if (activity instanceof PuffinActivity && !startedActivities.contains(activity)) {
            startedActivities.add(activity);
            PuffinActivity puffinActivity = (PuffinActivity) activity;
            ActivityLifecycleManager.PendingState state = pendingState;
            if (state.connected) {
                puffinActivity.onBrowserClientConnected(state.restoreFlag);
            }
            if (state.hasPendingUpdate) {
                puffinActivity.showNotRespondingDialog(state.pendingUpdateFlag, state.pendingUpdateListener);
            }
            if (state.hasPendingVersion) {
                puffinActivity.showForcedUpdatePrompt(state.version, state.url);
            }
            if (state.hasPendingDialog) {
                puffinActivity.showAuthDialog(state.pendingDialogCode, state.pendingDialogTitle, state.pendingDialogId, state.pendingDialogText, state.pendingDialogListener);
            }
        }
    }

    @Override
    public void onConnectionReady(boolean isNewSession) {
        try {
            // pendingState is updated first, so activities started later still get the connected
            // call and no stale not-responding dialog. Current activities have that dialog
            // dismissed now.
            ActivityLifecycleManager.PendingState state = pendingState;
            state.connected = true;
            state.restoreFlag = isNewSession;
            state.hasPendingUpdate = false;
            state.pendingUpdateListener = null;
            for (PuffinActivity activity : activities) {
                activity.dismissNotRespondingDialog();
                activity.onBrowserClientConnected(isNewSession);
            }
            Display defaultDisplay = ((WindowManager) mContext.getSystemService("window")).getDefaultDisplay();
            browserClient.onDisplayRotated(defaultDisplay);
            // A short-lived download client resumes interrupted downloads and is closed whether
            // resuming succeeds or not.
            DownloadServiceClient writer = new DownloadServiceClient(mContext);
            Throwable primary = null;
            try {
                writer.resumeInterruptedDownloads();
            } catch (Throwable e) {
                primary = e;
                throw e;
            } finally {
                // close the writer, keeping a close failure as suppressed when writing failed
                if (primary != null) {
                    try {
                        writer.close();
                    } catch (Throwable e) {
                        primary.addSuppressed(e);
                    }
                } else {
                    writer.close();
                }
            }
            if (isNewSession) {
                AppSingletons.Holder.INSTANCE.cloudDownloads.onConnectionReady();
            }
            // Only a new session fills jury slot 0.
            if (isNewSession) {
                maybeCheckJury(0);
            }
            // With a default of true, the news date is reset on the first run only; the flag is
            // then saved as false.
            if (AppSettings.preferences.prefs.getBoolean("reset_np_date", true)) {
                NewsFeedManager.get().resetDate();
                PreferencesStore preferences = AppSettings.preferences;
                preferences.prefsEditor.putBoolean("reset_np_date", false);
                preferences.prefsEditor.apply();
            }
            NewsFeedManager.get().refresh();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public FeatureFlags createConfig() {
        return new AppLemonDelegate();
    }

    @Override
    public BrowserClient.BookmarkDelegate createClientListener() {
        return new BrowserDelegate(this, mContext, this);
    }

    @Override
    public void createBrowserClient() {
        // An RBS server from the launch intent is saved as "server". Without one, the saved value
        // is used, and a null server becomes an empty address.
        String server = rbsData;
        String address = "";
        if (server != null) {
            PreferencesStore preferences = AppSettings.preferences;
            preferences.prefsEditor.putString("server", server);
            preferences.prefsEditor.apply();
        } else {
            rbsData = AppSettings.preferences.prefs.getString("server", "");
        }
        // The BdebugConnection preference is passed to the client as its debug flag.
        privateMode = AppSettings.preferences.prefs.getBoolean("BdebugConnection", false);
        Context context = this.mContext;
        BrowserClient.BookmarkDelegate delegate = createClientListener();
        String currentServer = rbsData;
        if (currentServer != null) {
            address = currentServer;
        }
        boolean debug = privateMode;
        // The client is process-wide: only the first call constructs it with these arguments.
        // Later calls reuse it and call the add methods again.
        if (BrowserClient.instance == null) {
            BrowserClient.instance = new BrowserClient(context, delegate, address, debug);
        }
        browserClient = BrowserClient.instance;
        browserClient.addConnectionListener((BrowserClient.ConnectionListener) this);
        browserClient.addDownloadListener((BrowserClient.DownloadListener) this);
        browserClient.addPivotDataListener((BrowserClient.PivotDataListener) this);
        browserClient.addPivotDataListener(AppSettings.searchEngines);
        browserClient.addPivotDataListener(ServerSettings.get());
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler sees that branch end.
        throw (T) thrown;
    }

    /**
     * Shared dialog state: the pending flags and listeners let onActivityStarted show the
     * tutorial, picker and jury dialogs to activities that start later.
     */
    class StartupState {
        public boolean tutorialChecked;
        public boolean tutorialActive;
        public boolean showTutorial;
        public DialogInterface.OnDismissListener tutorialListener;
        public boolean dialogPending;
        public DialogInterface.OnDismissListener dialogListener;
        public boolean tabListenerPending;
        public DialogInterface.OnDismissListener tabListener;
        public boolean showWelcome;

        public StartupState() {}
    }
}
