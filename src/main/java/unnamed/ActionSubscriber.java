/*
 * Adapts three separate callbacks into one subscriber. Each of onNext, onError and onCompleted
 * forwards straight to its matching stored action, with no buffering or state of its own.
 */
package unnamed;

public final class ActionSubscriber<T> extends BaseSubscriber<T> {
    /**
     * Typed on a supertype of T, so an action written for a wider type can consume these items.
     */
    public final ValueAction<? super T> nextAction;
    public final ValueAction<Throwable> errorAction;
    public final VoidCallback completeAction;

    public ActionSubscriber(ValueAction<? super T> action, ValueAction<Throwable> action2,
                            VoidCallback voidCallback) {
        this.nextAction = action;
        this.errorAction = action2;
        this.completeAction = voidCallback;
    }

    @Override
    public void onCompleted() {
        this.completeAction.call();
    }

    @Override
    public void onError(Throwable throwable) {
        this.errorAction.call(throwable);
    }

    @Override
    public void onNext(T t) {
        this.nextAction.call(t);
    }
}
