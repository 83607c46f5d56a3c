/*
 * Defers a fullscreen change. Running it passes the forced flag and reason captured at
 * construction to FullscreenHelper.setFullscreen for the stored helper.
 */
package unnamed;

public class FullscreenTask implements Runnable {
    public final FullscreenHelper helper;
    public final boolean forced;
    public final String reason;

    public FullscreenTask(FullscreenHelper fullscreenHelper, boolean forced, String reason) {
        this.helper = fullscreenHelper;
        this.forced = forced;
        this.reason = reason;
    }

    @Override
    public void run() {
        FullscreenHelper.setFullscreen(this.helper, this.forced, this.reason);
    }
}
