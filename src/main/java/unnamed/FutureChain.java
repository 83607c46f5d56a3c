/*
 * Builds a chain of asynchronous steps over a ThreadManager: each transform, catching or
 * withTimeout call returns a new FutureChain with the same manager, input, name, dependency and
 * dependencies but with the current future wrapped in one more stage. Nothing is tracked until
 * createTask, which wraps the input, name and final future in a ParcelResult, registers it with
 * the manager's tracker, and attaches a DependencyListener to the dependency and a ResultCallback
 * to the result. withInput creates that task and hands it to the manager's chain method.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * @param <O> Result of operation
 */
public final class FutureChain<O> {

    /**
     * Supplies the default executor, scheduled executor, task names and tracker for every stage.
     */
    public final ThreadManager manager;

    public final Object input;

    public final String name;

    public final AsyncResult<?> dependency;

    public final List<AsyncResult<?>> dependencies;

    /**
     * The last stage so far; each derived chain holds a wrapped version of it.
     */
    public final AsyncResult<O> future;

    public FutureChain(ThreadManager manager, Object input, String name, AsyncResult holder, List children, AsyncResult task) {
        this.manager = manager;
        this.input = input;
        this.name = name;
        this.dependency = holder;
        this.dependencies = children;
        this.future = task;
    }

    // The given name is dropped; the task name then comes from the manager.
    public FutureChain(ThreadManager manager, Object input, String name, AsyncResult holder, List children, AsyncResult task, ChainToken token) {
        this(manager, input, null, holder, children, task);
    }

    public final FutureChain withInput(Object obj) {
        return manager.chain(obj, this.createTask());
    }

    public final ParcelResult createTask() {
        String str;
        Object obj;
        // A null name falls back to the manager's nameFor(input); otherwise the stored name is
        // used.
        ParcelResult parcelResult = new ParcelResult<>(obj = this.input, ((str = this.name) == null) ? this.manager.nameFor(obj) : str, this.future);
        ThreadManager threadManager = this.manager;
        ((TaskTracker) ThreadManager.getTracker(threadManager)).track(parcelResult);
        // Both listeners are registered with ExecutorFactory.DIRECT rather than the manager's
        // executor.
        this.dependency.addListener(new DependencyListener(this, parcelResult), ExecutorFactory.DIRECT);
        AppUtils.addCallback(parcelResult, new ResultCallback(this, parcelResult), ExecutorFactory.DIRECT);
        return parcelResult;
    }

    public final <O2> FutureChain<O2> transform(Callable2<O, O2> function) {
        // Uses the manager's default executor.
        return transform(function, ThreadManager.getExecutor(this.manager));
    }

    /**
     * Operation chaining
     *
     * @param function
     * @param executor
     * @param <O2>
     * @return FutureChain with new Operation result (O2)
     */
    public final <O2> FutureChain<O2> transform(Callable2<O, O2> function, Executor executor) {
        // This chain is left unchanged; callers must use the returned chain to get the new stage.
        return new FutureChain<>(this.manager, this.input, this.name, this.dependency, this.dependencies, AppUtils.transform(this.future, function, executor));
    }

    public final <T extends Throwable> FutureChain<O> catching(Class<T> cls, Callable2<T, O> function) {
        ThreadManager threadManager = this.manager;
        return new FutureChain<>(threadManager, this.input, this.name, this.dependency, this.dependencies, AppUtils.catching(this.future, cls, function, ThreadManager.getExecutor(threadManager)));
    }

    public final <T extends Throwable> FutureChain<O> catching(Class<T> cls, ThrowingFunction<T, O> function) {
        // Adapts the throwing function to the Callable2 form used by the other overload.
        return catching(cls, new CatchingFunctionAdapter(function));
    }

    public final FutureChain<O> withTimeout(long timeout, TimeUnit timeUnit) {
        ThreadManager threadManager = this.manager;
        // The timer runs on the manager's scheduled executor, not its default one.
        return new FutureChain<>(threadManager, this.input, this.name, this.dependency, this.dependencies, AppUtils.withTimeout(this.future, timeout, timeUnit, ThreadManager.getScheduledExecutor(threadManager)));
    }

    public final <O2> FutureChain<O2> transformToFuture(AsyncResult<O2> result) {
        // Wraps the given result in a FutureFunction and applies it with ExecutorFactory.DIRECT.
        return transform(new FutureFunction(result), ExecutorFactory.DIRECT);
    }

    public final <O2> FutureChain<O2> transformAsync(ThrowingFunction<O, O2> function) {
        // Unlike transformToFuture, this adapter stage runs on the manager's executor.
        return transform(new FunctionAdapter(function), ThreadManager.getExecutor(this.manager));
    }
}
