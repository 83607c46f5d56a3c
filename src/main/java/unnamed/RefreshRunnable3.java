/*
 * Runnable that calls RefreshHolder.refresh on its holder, so the refresh can be posted and run
 * later.
 */
package unnamed;

public class RefreshRunnable3 implements Runnable {
    public final RefreshHolder holder;

    public RefreshRunnable3(RefreshHolder refreshHolder) {
        this.holder = refreshHolder;
    }

    @Override
    public void run() {
        RefreshHolder.refresh(this.holder);
    }
}
