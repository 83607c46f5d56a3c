/*
 * A Runnable that sets the holder's value to the empty string through ActiveTabHolder.setValue.
 */
package unnamed;

public class ResetRunnable3 implements Runnable {
    public final ActiveTabHolder holder;
    public ResetRunnable3(ActiveTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ActiveTabHolder.setValue(holder, "");
    }
}
