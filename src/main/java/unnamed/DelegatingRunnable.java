/*
 * Wraps a call to HiddenInputView.showKeyboard for one view as a Runnable, so anything that runs a
 * Runnable can trigger it.
 */
package unnamed;

public class DelegatingRunnable implements Runnable {

    public final HiddenInputView hiddenInputView;

    public DelegatingRunnable(HiddenInputView hiddenInputView) {
        this.hiddenInputView = hiddenInputView;
    }

    @Override
    public void run() {
        HiddenInputView.showKeyboard(hiddenInputView);
    }
}
