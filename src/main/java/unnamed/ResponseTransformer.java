/*
 * Turns a request into an asynchronous parsed result. It records the request, fetches a stream and
 * parses it on the client's executor. It can bound the wait with a timeout, then attaches success
 * and failure listeners before returning the future.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ResponseTransformer implements Callable2 {
    public final ListenerRegistry requestHandler;

    public ResponseTransformer(ListenerRegistry requestHandler) {
        this.requestHandler = requestHandler;
    }

    @Override
    public final AsyncResult transform(Object requestObject) {
        zzarx request = (zzarx) requestObject;
        requestHandler.onRequestReceived(request);

        // The concrete subclass is assumed to be a NetworkClient; any other subclass fails this
        // cast at runtime.
        NetworkClient client = (NetworkClient) this;
        AsyncResult parseFuture = Preconditions.transformAsync(client.fetcher.fetch(request),
                (Callable2<InputStream, Object>) stream -> client.parseResponse(stream), client.executor);
        ConfigKey<Boolean> timeoutEnabledKey = AdFlags.timeoutEnabled;
        // When the timeout flag is set, a timeout yields the fallback value instead of a failure.
        // For example, a setting of 5 ends the wait after five seconds.
        if (PreferenceFlags.settings.store.get(timeoutEnabledKey).booleanValue()) {
            ConfigKey<Integer> timeoutSecondsKey = AdFlags.timeoutSeconds;
            int timeout = PreferenceFlags.settings.store.get(timeoutSecondsKey).intValue();
            AsyncResult timeoutFuture = Preconditions.withTimeout(parseFuture, timeout, TimeUnit.SECONDS, client.timeoutExecutor);
            parseFuture = Preconditions.catching(timeoutFuture, TimeoutException.class, TimeoutFallback.FALLBACK, ExecutorFactory.IMMEDIATE);
        }

        Preconditions.addCallback(parseFuture, new SuccessListener(client), ExecutorFactory.IMMEDIATE);

        Preconditions.addCallback(parseFuture, new FailureListener(this), ExecutorFactory.IMMEDIATE);

        return parseFuture;
    }
}
