package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for two futures in order, first then second. It casts both results to String and combines
 * them into a DoritosParamsWriter. Interruption or a failed future propagates from call.
 */
public final class FuturePairCallable implements Callable {
    public final AsyncResult firstFuture;
    public final AsyncResult secondFuture;

    public FuturePairCallable(AsyncResult firstFuture, AsyncResult secondFuture) {
        super();
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future first = this.firstFuture;
        Future second = this.secondFuture;
        return new DoritosParamsWriter((String) first.get(), (String) second.get());
    }
}
