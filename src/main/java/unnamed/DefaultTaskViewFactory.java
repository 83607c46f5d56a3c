/*
 * Shared singleton LogEntryFactory whose create returns a new DefaultLogEntry on each call.
 */
package unnamed;

public class DefaultTaskViewFactory extends LogEntryFactory {
    public static final DefaultTaskViewFactory sInstance = new DefaultTaskViewFactory();

    @Override
    public LogEntry create() {
        return new DefaultLogEntry();
    }
}
