/*
 * Treats each event object as a LogSink and logs the stored result's entry, cast to LogEntry, plus
 * its extra at debug level.
 */
package unnamed;

public final class ListenerDispatcher implements ListenerCallback {
    public final ParcelResult params;

    public ListenerDispatcher(ParcelResult params) {
        this.params = params;
    }

    @Override
    public final void onEvent(Object obj) {
        ParcelResult result = this.params;
        LogSink sink = (LogSink) obj;
        sink.logDebug((LogEntry) result.entry, result.extra);
    }
}
