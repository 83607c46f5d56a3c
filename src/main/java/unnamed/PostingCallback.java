/*
 * Relays a request's outcome to the channel sink's main handler. Both failure and success post a
 * notifier task holding this callback, so listener code runs on that handler's thread rather than
 * on the caller's.
 */
package unnamed;

public class PostingCallback implements ResultCallback3 {
    public final ChannelSink channelSink;
    public final ChannelSink.Listener listener;
    public final String url;

    public PostingCallback(ChannelSink channelSink, ChannelSink.Listener listener, String str) {
        this.channelSink = channelSink;
        this.listener = listener;
        this.url = str;
    }

    @Override
    public void onFailure(Exception e) {
        this.channelSink.mainHandler.post(new FailureNotifier(this, e));
    }

    @Override
    public void onSuccess(Response response) {
        this.channelSink.mainHandler.post(new SuccessNotifier(this));
    }
}
