/*
 * Deprecated pass-through hooks. Each method returns one of its arguments unchanged, so an
 * Observable subscriber, operator, disposable or error goes through as is. The class is abstract
 * and the methods are not final, so subclasses may override them.
 */
package unnamed;

public abstract class DeprecatedTransforms {
    /**
     * The identity transform function, doesn't perform any transformation.
     */
    @Deprecated
    public <T> Observable.OnSubscribe<T> identitySubscriber(Observable<? extends T> original, Observable.OnSubscribe<T> actual) {
        // The original Observable is ignored and only actual is returned.
        return actual;
    }

    @Deprecated
    public <T> Observable.OnSubscribe<T> identityTransformer(Observable.OnSubscribe<T> subscriber) {
        return subscriber;
    }

    @Deprecated
    public <T, R> Observable.Operator<? extends R, ? super T> identityOperator(Observable.Operator<? extends R, ? super T> operator) {
        return operator;
    }

    @Deprecated
    public <T> ActionHandler identityDisposable(ActionHandler disposable) {
        return disposable;
    }

    @Deprecated
    public <T> Throwable identityError(Throwable error) {
        return error;
    }
}
