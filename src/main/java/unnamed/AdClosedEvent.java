package unnamed;

/**
 * Posted when the full-window ad is closed; ignored is true when the ad had a close action of its
 * own to run.
 */
public class AdClosedEvent {
    public final boolean ignored;

    public AdClosedEvent(boolean ignored) {
        this.ignored = ignored;
    }
}
