/*
 * Tracks the app's activities through the platform lifecycle callbacks and drives one shared
 * BrowserClient from those events. The first activity creation loads the native libraries, sets up
 * the Chromium command line and paths, creates or reuses the client, and binds the download
 * service. Counters of started and resumed activities, together with the download-service binding,
 * decide when the client is switched active or inactive, often after a Handler delay. State
 * reported by the client is cached in PendingState so that activities started later replay it.
 * When no PuffinActivity remains and the service is unbound, stopServiceIfIdle winds down the
 * client, the removal monitor service and the download notifications.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.view.Display;
import android.view.WindowManager;

import com.fenvoro.app.DispatcherActivity;
import com.fenvoro.app.PuffinActivity;
import com.fenvoro.app.TaskRemovalMonitorService;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import org.chromium.base.CommandLine;
import org.chromium.base.ContextUtils;
import org.chromium.base.PathUtils;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.library_loader.ProcessInitException;
import org.chromium.base.task.AsyncTask;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks, 
    BrowserClient.ConnectionListener, BrowserClient.DownloadListener, ServiceConnection {
    public static final String LOGTAG = "Hb";
    
    /**
     * The constructor sets this to the latest instance, and nothing in this class clears it.
     */
    public static ActivityLifecycleManager sInstance;
    public Context mContext;
    /**
     * Holds each PuffinActivity that has been created and not yet destroyed, in creation order.
     * getActivityFromId searches this list, and stopServiceIfIdle treats an empty list as one of
     * its two idle conditions.
     */
    public ArrayList<PuffinActivity> activities;
    /**
     * Holds the activities whose pending state has already been replayed. Entries are removed only
     * on destroy, so a stop and restart of the same activity does not show its dialogs a second
     * time.
     */
    public ArrayList<Activity> startedActivities;
    public Handler mHandler;
    /**
     * Counts activities of every type between start and stop. Only the changes 0 to 1 and 1 to 0
     * register or unregister the connectivity receiver and trigger a visibility update.
     */
    public int startedCount;
    /**
     * Counts resumed PuffinActivity instances only. Other activity types never change it.
     */
    public int resumedCount;
    /**
     * Set to the first created PuffinActivity, then to whichever one resumed last. It is cleared
     * only when that same activity is destroyed.
     */
    public PuffinActivity currentActivity;
    public PendingState pendingState;
    public boolean serviceConnected;
    public boolean backgroundPending;
    public boolean paused;
    /**
     * Set when the last PuffinActivity is destroyed, so the next one created calls onHostReady on
     * the client exactly once.
     */
    public boolean pendingReset;
    public boolean skipInitTab;
    /**
     * Holds the last value applied by updateClientVisibility, so a repeat call with the same
     * outcome makes no client calls.
     */
    public boolean clientVisible;
    public BrowserClient browserClient;
    public BroadcastReceiver connectivityReceiver;
    /**
     * Filled from the "RBS" extra in initNativeLibraries, before createBrowserClient passes it to
     * the client constructor.
     */
    public String rbsData = null;
    public boolean clientReady = false;
    /**
     * Created lazily and then reused, so that removeCallbacks can cancel a pending delayed update.
     */
    public Runnable idleRunnable = null;
    public boolean loading = false;
    public boolean privateMode;
    
    public ActivityLifecycleManager(Context applicationContext) {
        mContext = applicationContext;
        activities = new ArrayList<>();
        startedActivities = new ArrayList<>();
        mHandler = new Handler();
        pendingState = new PendingState();
        sInstance = this;
    }

    /**
     * Does a linear scan and returns the first activity whose getPage(id) is non-null. It returns
     * null when no activity owns that id, for example the default -1 from a SHOW_TAB intent that
     * has no routingId.
     */
    public PuffinActivity getActivityFromId(int id) {
        for (PuffinActivity activity : activities) {
            if (activity.getPage(id) != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Tears down only when the download service is unbound and no PuffinActivity remains, and
     * returns true only in that case. Any activity destroy or a service disconnect can call this,
     * so the client is null-checked before it is used.
     */
    public final boolean stopServiceIfIdle() {
        if (!serviceConnected && activities.size() == 0) {
            if (browserClient != null) {
                browserClient.setMediaSessionEnabled(false);
                browserClient.flushLocalCache();
            }
            mContext.stopService(new Intent(mContext, TaskRemovalMonitorService.class));
            clientReady = false;
            CloudDownloads tracker = AppSingletons.Holder.INSTANCE.cloudDownloads;
            // Cancels every tracked download notification and then clears the ids, so a later
            // teardown does not cancel them again.
            for (Integer notificationId : tracker.notificationIds) {
                tracker.mNotificationManager.cancel(notificationId.intValue());
            }
            tracker.notificationIds.clear();
            return true;
        }
        return false;
    }

    public final void updateClientVisibility() {
        // All five conditions must hold. For example, after the last activity stops, startedCount
        // is 0, but while the download service is bound the result is still false and the client
        // stays inactive.
        boolean visible = startedCount == 0 && !serviceConnected && !backgroundPending && !paused && !loading;
        if (clientVisible == visible) {
            return;
        }

        if (visible) {
            // Dereferences browserClient without a null check, so this relies on
            // initBrowserIfNeeded having run. The sync call is made before activation, and
            // refreshConnections is made after deactivation.
            browserClient.sync();
            browserClient.setActive(true);
        } else {
            browserClient.setActive(false);
            browserClient.refreshConnections();
        }
        
        clientVisible = visible;
    }

    public final void scheduleVisibilityUpdate(long delayMs) {
        if (idleRunnable == null) {
            idleRunnable = new VisibilityUpdateRunnable(this);
        }
        // Any earlier delayed update is cancelled first. For example, a stop at 0 s schedules an
        // update for 10 s, and a start at 3 s passes 0, which cancels that update and applies the
        // new state at once.
        mHandler.removeCallbacks(idleRunnable);
        if (delayMs == 0) {
            updateClientVisibility();
        } else {
            mHandler.postDelayed(idleRunnable, delayMs);
        }
    }

    public void recordTiming(String category, long value, float frequency) {
        AppSingletons.Holder.INSTANCE.cloudDownloads.recordTiming(category, value, frequency);
    }

    public boolean handleShowTabIntent(DispatcherActivity activity) {
        Intent intent = activity.getIntent();
        // Returns false only when the action is not the package name followed by ".SHOW_TAB". Once
        // that check passes, it returns true even when no activity owns the routing id.
        if (intent.getAction() == null || !intent.getAction().equals(mContext.getPackageName() + ".SHOW_TAB")) {
            return false;
        }
        int routingId = intent.getIntExtra("routingId", -1);
        PuffinActivity targetActivity = getActivityFromId(routingId);
        if (targetActivity != null) {
            ((ActivityManager) mContext.getSystemService("activity"))
                .moveTaskToFront(targetActivity.getTaskId(), 0);
            String action = intent.getAction();
            if (action == null || !action.equals("android.intent.action.MAIN")) {
                targetActivity.onNewIntent(intent);
            }
        }
        // Passing zero for both animations suppresses the transition for the dispatcher activity.
        activity.overridePendingTransition(0, 0);
        return true;
    }

    public void recordEvent(String category, String action, String label, String value, String extra) {
        AppSingletons.Holder.INSTANCE.cloudDownloads.recordEvent(category, action, label, value, extra);
    }

    /**
     * Returns early once a client exists, so only the first activity creation initializes the
     * browser. initNativeLibraries must run before createBrowserClient, because it fills rbsData,
     * which the constructor reads.
     */
    public final void initBrowserIfNeeded(Intent intent) {
        if (browserClient != null) {
            return;
        }
        initNativeLibraries(intent);
        createBrowserClient();
        // Crash handling is on when the intent has no extras or when the "breakpad" extra is
        // absent or true. A marker file in the public Downloads directory turns it off in either
        // case.
        boolean breakpadFlag = intent.getExtras() == null || intent.getExtras().getBoolean("breakpad", true);
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        boolean disableBreakpad = new File(downloadDir, "PuffinDisableBreakpad").exists();
        if (breakpadFlag && !disableBreakpad) {
            CrashReporter.InstanceHolder.INSTANCE.secondaryHandler.init(mContext, mContext.getFilesDir().toString());
        }
        // The client is started only after the crash handler setup above.
        browserClient.startClient();
    }

    /**
     * Reuses the static BrowserClient.instance when one exists, so rbsData and privateMode take
     * effect only when the client is first constructed. A null rbsData is passed as an empty
     * string.
     */
    public void createBrowserClient() {
        BrowserClient.BookmarkDelegate bookmarkDelegate = createClientListener();
        String rbs = rbsData == null ? "" : rbsData;
        boolean isIncognito = privateMode;
        if (BrowserClient.instance == null) {
            BrowserClient.instance = new BrowserClient(mContext, bookmarkDelegate, rbs, isIncognito);
        }
        browserClient = BrowserClient.instance;
        // Registers this manager so that onConnectionReady and the download callbacks reach it.
        browserClient.addConnectionListener(this);
        browserClient.addDownloadListener(this);
    }

    /**
     * This method is public and not final, so a subclass can supply a different delegate. Here it
     * returns a delegate that does nothing.
     */
    public BrowserClient.BookmarkDelegate createClientListener() {
        return new NoOpBookmarkDelegate(mContext, this);
    }

    /**
     * Returns null here. initNativeLibraries stores the result in LemonUtilities.sharedInstance,
     * so an override changes that shared value.
     */
    public FeatureFlags createConfig() {
        return null;
    }

    public void initNativeLibraries(Intent intent) {
        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("puffin");
        } catch (UnsatisfiedLinkError e) {
            new StringBuilder().append("load library failed: ").append(e.toString()).toString();
        }

        CrashReporter.InstanceHolder.INSTANCE.primaryHandler.init(mContext, mContext.getFilesDir().toString());
        // The chaining handler is installed only once per process. The previous default handler is
        // kept in LemonUtilities.uncaughtExceptionHandler before it is replaced.
        if (LemonUtilities.uncaughtExceptionHandler == null) {
            LemonUtilities.uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new ChainingExceptionHandler());
        }

        FeatureFlags config = createConfig();
        String tag = LemonUtilities.LOGTAG;
        LemonUtilities.sharedInstance = config;

        PackageManager pm = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        try {
            // Builds the app data directory path with a trailing separator, then passes it to
            // BrowserClient.ibp and caches it. If the package lookup fails, both steps are
            // skipped.
            String dataDir = pm.getApplicationInfo(packageName, 0).dataDir 
                + File.separator;
            BrowserClient.ibp(dataDir);
            String msg = "initDataPath=" + dataDir;
            LemonUtilities.cachedString = dataDir;
        } catch (PackageManager.NameNotFoundException e) {
        }

        ArrayList<String> commandLineArgs = new ArrayList<>();
        // The first element is an empty placeholder, because the Chromium CommandLine treats
        // element 0 as the program name.
        commandLineArgs.add("");
        commandLineArgs.add("--in-process-gpu");
        if (intent.getBooleanExtra("disable-aux-conn", false)) {
            commandLineArgs.add("--disable-aux-conn");
        }
        if (intent.getBooleanExtra("enable-device-sync", false)) {
            commandLineArgs.add("--enable-device-sync");
        }
        if (intent.getBooleanExtra("enable-compositor-clip-paint", false)) {
            commandLineArgs.add("--enable-compositor-clip-paint");
        }
        // The flag is added only for a positive value. The default of 0 leaves it out.
        Integer trialLimit = intent.getIntExtra("trial-limit", 0);
        if (trialLimit > 0) {
            commandLineArgs.add("--trial-limit=" + trialLimit);
        }
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
                mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Converts the dpi to a scale factor relative to the 160 dpi baseline. For example,
            // 320 becomes "--force-device-scale-factor=2.0", and a value of 0 adds nothing.
            int forceDpi = appInfo.metaData.getInt("force_density_dpi");
            if (forceDpi != 0) {
                commandLineArgs.add("--force-device-scale-factor=" + forceDpi / 160.0f);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        String[] argsArray = new String[commandLineArgs.size()];
        commandLineArgs.toArray(argsArray);
        CommandLine.init(argsArray);

        // An Application is wrapped in a ContextWrapper before it is stored as the Chromium
        // application context. Any other context is stored as it is.
        Context appContext = mContext instanceof Application ? 
            new ContextWrapper(mContext) : mContext;
        ContextUtils.sApplicationContext = appContext;
        // getAndSet makes this block run only once per process. It sets the data directory suffix
        // and resolves the directories on the thread pool.
        if (!PathUtils.sInitializationStarted.getAndSet(true)) {
            PathUtils.sDataDirectorySuffix = "puffin";
            PathUtils.sCacheSubDirectory = null;
            PathUtils.sDirPathFetchTask = new FutureTask<>(
                PathUtils::setPrivateDataDirectorySuffixInternal);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(PathUtils.sDirPathFetchTask);
        }
        try {
            // A library initialization failure ends the whole process with exit code -1.
            LibraryLoader.sInstance.ensureInitialized(1);
        } catch (ProcessInitException ex) {
            System.exit(-1);
        }
        // The receiver is only created here. It is registered and unregistered in
        // onActivityStarted and onActivityStopped.
        if ((ConnectivityManager) mContext.getSystemService("connectivity") != null) {
            connectivityReceiver = new ConnectivityReceiver(this);
        }
        UpdateChecker.checkForUpdate(mContext, intent.getBooleanExtra("forceUpdate", false));
        String rbs = intent.getStringExtra("RBS");
        if (rbs != null) {
            rbsData = rbs;
        }
        if (intent.getBooleanExtra("ignore-init-tab", false)) {
            skipInitTab = true;
        }
        // Flags of 0 omit BIND_AUTO_CREATE, so this binding does not start the download service
        // itself. The connection comes up only while the service runs for another reason.
        mContext.bindService(new Intent(mContext, PuffinDownloadService.class), this, 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        initBrowserIfNeeded(activity.getIntent());
        if (activity instanceof PuffinActivity) {
            // Only the first PuffinActivity becomes current here. After that, onActivityResumed
            // keeps the field up to date.
            if (currentActivity == null) {
                currentActivity = (PuffinActivity) activity;
            }
            if (pendingReset) {
                pendingReset = false;
                browserClient.onHostReady();
            }
            
            activities.add((PuffinActivity) activity);
        }
        // Media session is enabled on every creation. stopServiceIfIdle disables it again once
        // everything is idle.
        browserClient.setMediaSessionEnabled(true);
        if (activity instanceof DispatcherActivity) {
            handleShowTabIntent((DispatcherActivity) activity);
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
            if (activities.size() == 0) {
                pendingReset = true;
            }
        }
        stopServiceIfIdle();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof PuffinActivity) {
            ((PuffinActivity) activity).dismissNotRespondingDialog();
            resumedCount--;
            // When the last resumed PuffinActivity pauses with a not-responding prompt still
            // pending, the server is answered with the stored flag and the prompt is dropped.
            if (resumedCount == 0 && pendingState.hasPendingUpdate) {
                pendingState.hasPendingUpdate = false;
                browserClient.respondServerNotResponding(
                    pendingState.pendingUpdateFlag, true);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof PuffinActivity) {
            resumedCount++;
            currentActivity = (PuffinActivity) activity;
            // A new runnable is posted 500 ms later on each resume, and earlier ones are not
            // cancelled.
            mHandler.postDelayed(new DeferredResumeRunnable(this), 500L);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the first start among all activities
        // registers the receiver and updates visibility at once.
        if (startedCount++ == 0) {
            if (connectivityReceiver != null) {
                mContext.registerReceiver(connectivityReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
            scheduleVisibilityUpdate(0L);
        }
        
        // The pending state is replayed once for each PuffinActivity. Each group is replayed only
        // when its flag is set, for example the connection, the not-responding prompt, the forced
        // update or the auth dialog.
        if (activity instanceof PuffinActivity && !startedActivities.contains(activity)) {
            startedActivities.add(activity);
            PuffinActivity puffinActivity = (PuffinActivity) activity;
            PendingState pending = pendingState;
            if (pending.connected) {
                puffinActivity.onBrowserClientConnected(pending.restoreFlag);
            }
            if (pending.hasPendingUpdate) {
                puffinActivity.showNotRespondingDialog(
                    pending.pendingUpdateFlag, pending.pendingUpdateListener);
            }
            if (pending.hasPendingVersion) {
                puffinActivity.showForcedUpdatePrompt(pending.version, pending.url);
            }
            if (pending.hasPendingDialog) {
                puffinActivity.showAuthDialog(
                    pending.pendingDialogCode, pending.pendingDialogTitle,
                    pending.pendingDialogId, pending.pendingDialogText,
                    pending.pendingDialogListener);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means only the last stop gets here. The visibility update is delayed
        // by 10 s, so a start within that time cancels it.
        if (--startedCount == 0) {
            if (connectivityReceiver != null) {
                mContext.unregisterReceiver(connectivityReceiver);
            }
            scheduleVisibilityUpdate(10000L);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Callbacks for any component other than the download service are ignored.
        if (name.getClassName().equals(PuffinDownloadService.class.getCanonicalName())) {
            serviceConnected = true;
            scheduleVisibilityUpdate(0L);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (name.getClassName().equals(PuffinDownloadService.class.getCanonicalName())) {
            serviceConnected = false;
            // Clearing serviceConnected may let stopServiceIfIdle tear down now. The rebind with
            // flags 0 keeps this manager registered for when the service runs again.
            scheduleVisibilityUpdate(10000L);
            stopServiceIfIdle();
            mContext.bindService(new Intent(mContext, PuffinDownloadService.class), this, 0);
        }
    }

    @Override
    public void onConnectionReady(boolean restoreFlag) {
        try {
            PendingState pending = pendingState;
            pending.connected = true;
            pending.restoreFlag = restoreFlag;
            pending.hasPendingUpdate = false;
            pending.pendingUpdateListener = null;
            for (PuffinActivity activity : activities) {
                activity.dismissNotRespondingDialog();
                activity.onBrowserClientConnected(restoreFlag);
            }
            WindowManager wm = (WindowManager) mContext.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            // Passes the current default display to the client after each connection.
            browserClient.onDisplayRotated(display);
            DownloadServiceClient scope = new DownloadServiceClient(mContext);
            Throwable primary = null;
            try {
                scope.resumeInterruptedDownloads();
            } catch (Throwable t) {
                primary = t;
                throw t;
            } finally {
                // Close the resource, keeping a close failure as suppressed when initialize() failed.
                if (primary != null) {
                    try {
                        scope.close();
                    } catch (Throwable suppressed) {
                        primary.addSuppressed(suppressed);
                    }
                } else {
                    scope.close();
                }
            }
            if (restoreFlag) {
                AppSingletons.Holder.INSTANCE.cloudDownloads.onConnectionReady();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fields are grouped by the has* flag or the connected flag that guards them, and a group is
     * read only while its flag is set.
     */
    public class PendingState {
        public boolean pendingUpdateFlag;
        public String pendingDialogText;
        public int pendingDialogId;
        public boolean restoreFlag;
        public String pendingDialogTitle;
        public DialogInterface.OnDismissListener pendingUpdateListener;
        public boolean hasPendingVersion;
        public boolean hasPendingUpdate;
        public DialogInterface.OnDismissListener pendingDialogListener;
        public boolean connected;
        public String url;
        public int pendingDialogCode;
        public String version;
        public boolean hasPendingDialog;
    }
}
