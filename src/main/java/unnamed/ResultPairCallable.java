/*
 * Merges two futures into one ResultPair. get blocks on the JSON future first, then on the other,
 * and an exception from either call propagates out of call.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResultPairCallable implements Callable {

    public final AsyncResult jsonFuture;

    public final AsyncResult bfFuture;

    public ResultPairCallable(AsyncResult jsonFuture, AsyncResult bfFuture) {
        this.jsonFuture = jsonFuture;
        this.bfFuture = bfFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return new ResultPair((JSONObject) this.jsonFuture.get(), (BfResult) this.bfFuture.get());
    }
}
