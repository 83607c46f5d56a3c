package unnamed;

/**
 * Pairs an async result with the moment it expires, measured by the given clock.
 */
public final class TimedResult<S extends ResultCallback4> {
    public final AsyncResult<S> future;
    public final TimeSource clock;

    public final long expiresAtMillis;

    public TimedResult(AsyncResult<S> future, long timeout, TimeSource clock) {
        this.future = future;
        this.clock = clock;
        // Example: elapsedRealtime 5000 and timeout 2000 give 7000. The clock must be a Clock for
        // this cast.
        this.expiresAtMillis = ((Clock) clock).elapsedRealtime() + timeout;
    }
}
