package unnamed;

/**
 * Posted when a tool page is shown over the content or hidden again.
 */
public class ToolPageVisibilityEvent {
    public final boolean visible;

    public ToolPageVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
