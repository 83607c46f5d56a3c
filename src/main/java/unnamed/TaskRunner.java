package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted player tasks on the main thread, where the player's views live.
 */
public class TaskRunner extends Handler {
    public TaskRunner() {
        super(Looper.getMainLooper());
    }
}
