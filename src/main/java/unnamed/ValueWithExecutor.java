/*
 * Mutable pair of a value and an Executor, both set by the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ValueWithExecutor<T> {
    public T value;
    public Executor executor;

    public ValueWithExecutor(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
