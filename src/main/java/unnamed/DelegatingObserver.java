/*
 * Subscriber that passes each onNext value and onError throwable unchanged to the subscriber given
 * at construction.
 */
package unnamed;

public class DelegatingObserver
    extends Subscriber {

    public final Subscriber delegate;

    public DelegatingObserver(SubscriberOperator operator, Subscriber subscriber) {
        super();
        this.delegate = subscriber;
    }

    @Override
    public void onNext(Object value) {
        this.delegate.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        this.delegate.onError(e);
    }
}
