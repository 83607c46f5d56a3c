package unnamed;

/**
 * Load progress of a page view, 0 to 100.
 */
public class ViewProgressEvent {
    public final ActiveView view;
    public final int progress;

    public ViewProgressEvent(ActiveView view, int progress) {
        this.view = view;
        this.progress = progress;
    }
}
