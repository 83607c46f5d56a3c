package unnamed;

public final class ErrorOnSubscribe implements Completable.OnSubscribe {
    public final Throwable error;

    public ErrorOnSubscribe(Throwable error) {
        this.error = error;
    }

    @Override
    public void accept(Object observer) {
        ResultObserver resultObserver = (ResultObserver)observer;
        resultObserver.onNext(SubscriptionState.EMPTY);
        resultObserver.onError(this.error);
    }
}
