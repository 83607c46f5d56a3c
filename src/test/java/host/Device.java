package host;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenvoro.puffindownloadmanager.PuffinDownloadService;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The device's part that Robolectric leaves to its user: a bound service connects under its own name. */
public final class Device {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, PuffinDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(), null);
    }

    /**
     * Runs the main looper, as the device does, while the app's background threads post to it:
     * until it stays idle for half a second, or ten seconds pass.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    private Device() {}
}
