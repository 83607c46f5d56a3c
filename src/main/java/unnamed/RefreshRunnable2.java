/*
 * Runnable that clears the focused flag on the listener's focus owner and then asks that owner to
 * refresh focus.
 */
package unnamed;

public class RefreshRunnable2 implements Runnable {
    public final AutoFocusListener listener;

    public RefreshRunnable2(AutoFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FocusOwner.setFocused(this.listener.mFocusOwner, false);
        FocusOwner.refreshFocus(listener.mFocusOwner);
    }
}
