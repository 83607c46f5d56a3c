package unnamed;

/**
 * Observer for a number of {@link ActionHandler} results that may also receive an error.
 */
public interface ResultObserver {

    /**
     * invoked when a new result is posted.
     */
    void onNext(final ActionHandler result);

    /**
     * invoked when this observer encounters an error.
     * @param e the error encountered by this observer.
     */
    void onError(final Throwable e);

    /**
     * invoked when all results are posted without error.
     */
    void onCompleted();
}
