package host;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;

import com.fenvoro.app.NormalActivity;
import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part that Robolectric leaves to its user: a bound service connects under its own name,
 * the public folders lie in external storage, and the data partition has room. It also opens the
 * main window as a user does.
 */
public final class Device {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, PuffinDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(), null);
        // The public Downloads folder lies in external storage, which the file provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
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
     * background threads post to it: until it stays idle for a second, or ten seconds pass.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private Device() {}
}
