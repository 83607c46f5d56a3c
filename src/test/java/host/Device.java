package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Network;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.fenvoro.app.NormalActivity;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AppSettings;
import unnamed.AppSingletons;
import unnamed.DownloadManager;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * The device's part that Robolectric leaves to its user: a bound service connects under its own name,
 * a started service runs its commands, external storage is mounted and holds the public folders, the
 * data partition has room, and each test is a new process to the file provider's roots, the app's
 * download manager and its settings; scheduled jobs run; a shown surface view gets a surface of its size. It also opens
 * the main window and taps as a user does.
 */
public final class Device {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        download = new Intent(app, PuffinDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(), null);
        // The public Downloads folder lies in external storage, which the file provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        services.clear();
        // A new process: the file provider's roots lie in this run's folders,
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // and the app's process-wide download manager listens to this application.
        if (AppSingletons.Holder.INSTANCE.deviceDownloads.mContext != app) {
            AppSingletons.Holder.INSTANCE = new DownloadManager(app);
        }
        // The engine client is made once a process, and this JVM outlives a test's app: it serves this one.
        if (BrowserClient.instance != null) {
            BrowserClient.instance.mContext = app;
        }
        // The app's settings are made once a process: anew, on this app's preferences.
        AppSettings.preferences = null;
        AppSettings.init(app);
        // The data partition has room (about 2 GB free), as on a device in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
    }

    /**
     * Opens the main window on a prepared device as a user does: for url from a VIEW intent, or with
     * url null from a MAIN intent; then lets it settle.
     */
    public static ActivityController<NormalActivity> open(String url) throws InterruptedException {
        prepare();
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(RuntimeEnvironment.getApplication(), NormalActivity.class);
        ActivityController<NormalActivity> window = Robolectric.buildActivity(NormalActivity.class, intent).setup();
        settle();
        return window;
    }

    /**
     * Runs the main looper, as the device does, with its clock moving on in step, while the app's
     * background threads post to it and the services it starts run their commands: until it stays
     * idle for a second, or ten seconds pass.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !runStartedService() && !showSurfaces();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    /** A finger's tap on the view: down and up at its centre, dispatched to its window, which finds what lies there. */
    public static void tap(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The size each surface view's surface was last given (Robolectric gives none). */
    static final Map<SurfaceView, Point> surfaces = new WeakHashMap<>();

    /**
     * The display gives each shown surface view a surface of its laid-out size, and a new one when that
     * size changes; whether it gave any.
     */
    static boolean showSurfaces() {
        boolean given = false;
        List<View> views = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        while (!views.isEmpty()) {
            View view = views.remove(views.size() - 1);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
            Point size = new Point(view.getWidth(), view.getHeight());
            if (!(view instanceof SurfaceView) || !view.isShown() || size.x == 0 || size.y == 0
                    || size.equals(surfaces.get(view))) continue;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            if (surfaces.put((SurfaceView) view, size) == null) {
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, size.x, size.y);
            given = true;
        }
        return given;
    }

    /**
     * The display: draws the window once a frame for half a second, which runs its view animations
     * (Robolectric draws nothing by itself).
     */
    public static void showFrames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        for (int i = 0; i < 30; i++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Starts the activity that the system picks for an intent an app started (its component, else
     * the best manifest filter match, as the package manager resolves it); then lets it settle.
     */
    public static ActivityController<? extends Activity> launch(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) throw new ActivityNotFoundException(intent.toString());
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new ActivityNotFoundException(info.activityInfo.name);
        }
        ActivityController<? extends Activity> window = Robolectric.buildActivity(type, intent).setup();
        settle();
        return window;
    }

    /**
     * Runs the jobs scheduled with JobScheduler, as the device does once their constraints are met
     * (Robolectric only records them): each job service is created and started with the job's extras.
     */
    public static void runJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            JobService service = (JobService) Robolectric.buildService(
                    Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
            service.onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                    from(IBinder.class, null), from(String.class, null), from(int.class, job.getId()),
                    from(PersistableBundle.class, job.getExtras()), from(Bundle.class, job.getTransientExtras()),
                    from(ClipData.class, null), from(int.class, 0), from(boolean.class, true),
                    from(boolean.class, false), from(boolean.class, false), from(Uri[].class, null),
                    from(String[].class, null), from(Network.class, null)));
        }
        settle();
    }

    /** The download service as the app binds it; Robolectric lists binds among the started services. */
    static Intent download;
    /** The running services by class; a service that stops itself is destroyed. */
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Destroys the services that stopped themselves, then delivers the next command that the app
     * sent with startService, creating its service first; false if there was none.
     */
    @SuppressWarnings("unchecked")
    static boolean runStartedService() {
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (command == null) return false;
        if (command.filterEquals(download) && command.getExtras() == null) return true;
        String name = command.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), command).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        service.withIntent(command).startCommand(0, 1);
        return true;
    }

    private Device() {}
}
