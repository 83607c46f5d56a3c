package unnamed;

/**
 * Deferred call that applies fullscreen with the captured forced flag and reason when it runs.
 */
public class FullscreenTask implements Runnable {
    public final FullscreenHelper helper;
    public final boolean forced;
    public final String reason;

    public FullscreenTask(FullscreenHelper fullscreenHelper, boolean z, String str) {
        this.helper = fullscreenHelper;
        this.forced = z;
        this.reason = str;
    }

    @Override
    public void run() {
        FullscreenHelper.setFullscreen(this.helper, this.forced, this.reason);
    }
}
