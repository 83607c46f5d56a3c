/*
 * Runs the throwing function at once inside call and wraps its result in an ImmediateFuture; any
 * exception from the function is thrown from call.
 */
package unnamed;

import org.json.JSONException;

public final class FunctionAdapter implements Callable2 {
    public final ThrowingFunction function;

    public FunctionAdapter(ThrowingFunction throwingFunction) {
        this.function = throwingFunction;
    }

    @Override
    public final AsyncResult call(Object obj) throws JSONException, ProcessingException, NamedRecordException {
        return new ImmediateFuture<>(this.function.apply(obj));
    }
}
