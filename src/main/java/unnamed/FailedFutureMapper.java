package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Maps an ExecutionException to a failed result holding its cause.
 */
public final class FailedFutureMapper implements Callable2 {
    public static final Callable2 CAUSE_MAPPER = new FailedFutureMapper();

    @Override
    public final AsyncResult map(Object obj) {
        // Callers see the underlying cause; any other argument type fails the cast.
        return new FailedFuture<>(((ExecutionException) obj).getCause());
    }

}
