package unnamed;

/**
 * Takes the tap highlight away, posted shortly after it was shown.
 */
public class HighlightDismissRunnable implements Runnable {
    public final HighlightOverlayLayout layout;

    public HighlightDismissRunnable(HighlightOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.removeHighlight();
    }
}
