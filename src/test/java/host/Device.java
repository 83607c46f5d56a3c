package host;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.fenvoro.app.NormalActivity;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import sun.misc.Unsafe;
import unnamed.AppSingletons;
import unnamed.DownloadManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part that Robolectric leaves to its user: a bound service connects under its own name,
 * a started service runs its commands, external storage is mounted and holds the public folders, the
 * data partition has room, and each test is a new process to the file provider's roots and the app's
 * download manager. It also opens the main window as a user does.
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
        // and the app's process-wide download manager listens to this application (a final field).
        if (AppSingletons.Holder.INSTANCE.cloudManager.mContext != app) {
            try {
                Field field = AppSingletons.Holder.class.getField("INSTANCE");
                Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
                unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), new DownloadManager(app));
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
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
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !runStartedService();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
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
