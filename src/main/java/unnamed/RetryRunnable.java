package unnamed;

/**
 * Runs one retry attempt; retryCount lets the sink decide whether this attempt still applies.
 */
public class RetryRunnable implements Runnable {

    public final ChannelSink channelSink;
    public final ChannelSink.Entry entry;
    public final int retryCount;

    public RetryRunnable(ChannelSink channelSink, ChannelSink.Entry entry, int retryCount) {
        this.channelSink = channelSink;
        this.entry = entry;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        // Retry the entry only when the sink allows it for this attempt
        if (channelSink.shouldRetry(entry, retryCount)) {
            channelSink.retry(entry);
        }
    }
}
