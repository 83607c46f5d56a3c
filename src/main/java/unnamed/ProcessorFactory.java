/*
 * Log entry factory whose create returns a new DefaultLogEntry on each call.
 */
package unnamed;

public class ProcessorFactory extends LogEntryFactory {

    @Override
    public LogEntry create() {
        return new DefaultLogEntry();
    }

}
