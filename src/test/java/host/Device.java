package host;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part that Robolectric leaves to its user: a bound service connects under its own name,
 * and the public folders lie in external storage.
 */
public final class Device {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, PuffinDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(), null);
        // The public Downloads folder lies in external storage, which the file provider serves.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Runs the main looper, as the device does, with its clock moving on in step, while the app's
     * background threads post to it: until it stays idle for half a second, or ten seconds pass.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private Device() {}
}
