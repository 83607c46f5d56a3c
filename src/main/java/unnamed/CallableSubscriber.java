/*
 * Completable subscribe hook that runs a Callable synchronously on the subscribing thread. The
 * observer first receives a Subscription. It then gets onError if call throws, or onCompleted if
 * call returns, and either signal is skipped while the subscription reports enabled.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSubscriber implements Completable.OnSubscribe {

    public final Callable callable;

    public CallableSubscriber(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void onSubscribe(Object o) {
        ResultObserver resultObserver = (ResultObserver) o;
        final Subscription subscription = new Subscription();
        resultObserver.onNext(subscription);
        try {
            callable.call();
        } catch (Throwable e) {
            if (!subscription.isEnabled()) {
                resultObserver.onError(e);
            }
            return;
        }
        if (!subscription.isEnabled()) {
            resultObserver.onCompleted();
        }
    }
}
