/*
 * Builds a completion-only async operation around an OnSubscribe source, which is called only when
 * someone subscribes. Factory methods reject null arguments, wrap their argument in a specific
 * OnSubscribe and go through create, which runs the ErrorReporter2 creation hook. Subscribing goes
 * through subscribeActual, where the onCompletableStart hook may replace the source before it is
 * called with the observer. Failures other than NullPointerException are checked for fatality,
 * reported to ErrorReporter2 and rethrown wrapped in a NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;

public class Completable {

  public interface OnSubscribe extends ObservableSubscribe<ResultObserver> {
  }

  public final OnSubscribe source;

  public static final Completable COMPLETE = new Completable(new CompleteOnSubscribe(), false);

  static {
    new Completable(new NeverOnSubscribe(), false);
  }

  /**
   * With isCheckedCast true the source passes through the ErrorReporter2.onCreate hook; false
   * stores it unchanged, as the shared COMPLETE instance does.
   */
  public Completable(OnSubscribe f, boolean isCheckedCast) {
    this.source = isCheckedCast ? ErrorReporter2.onCreate(f) : f;
  }

  public Completable(OnSubscribe f) {
    this.source = ErrorReporter2.onCreate(f);
  }

  public static Completable create(OnSubscribe f) {
    if (f == null) {
      throw new NullPointerException();
    }
    // A NullPointerException, including one already built by wrapInNpe, is rethrown as is. Any
    // other Throwable from the constructor, which runs the onCreate hook, is reported through
    // ErrorReporter2.onError and rethrown wrapped.
    try {
      return new Completable(f);
    } catch (NullPointerException ex) { // NOPMD
      throw ex;
    } catch (Throwable ex) {
      ErrorReporter2.onError(ex);
      throw wrapInNpe(ex);
    }
  }

  public static Completable createFromSingle(final Callbacks2<?> calleezy) {
    if (calleezy == null) {
      throw new NullPointerException();
    }
    return create(new FromSingleOnSubscribe(calleezy));
  }

  /**
   * Returns the shared COMPLETE instance unless the creation hook replaced its source.
   */
  public static Completable complete() {
    OnSubscribe onSubscribe = COMPLETE.source;
    onSubscribe = ErrorReporter2.onCreate(onSubscribe);

    // The hook is applied here by hand. If it returns the same source, the shared instance is
    // reused. Otherwise a new Completable is built with isCheckedCast false, so the hook does not
    // run a second time.
    if (onSubscribe == COMPLETE.source) {
      return COMPLETE;
    }

    return new Completable(onSubscribe, false);
  }

  public static Completable fromCallable(Callable<?> subscriber) {
    if (subscriber == null) {
      throw new NullPointerException();
    }

    return create(new CallableSubscriber(subscriber));
  }

  /**
   * Passes the error to the current thread's uncaught exception handler. Per Thread, this falls
   * back to the thread's ThreadGroup when no handler is set.
   */
  public static void reportUncaught(Throwable error) {
    Thread currentThread = Thread.currentThread();
    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
  }

  public static Completable error(Throwable error) {
    if (error == null) {
      throw new NullPointerException();
    }

    return create(new ErrorOnSubscribe(error));
  }

  /**
   * initCause keeps the real failure reachable through getCause, so callers can unwrap it from the
   * NullPointerException.
   */
  public static NullPointerException wrapInNpe(Throwable ex) {
    NullPointerException ie = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
    ie.initCause(ex);
    return ie;
  }

  /**
   * Converts this Completable to an Observable2, applies its retry with the given predicate, and
   * wraps the result back into a Completable.
   */
  public final Completable retry(Stream<Integer, Throwable, Boolean> comparator) {
    Observable2 observable = Observable2.create(new CompletableToObservable(this));
    observable = observable.retry(comparator);
    return create(new FromObservableOnSubscribe(observable));
  }

  public final Completable compose(Clock3 converter) {
    if (converter == null) {
      throw new NullPointerException();
    }
    return create(new ComposeOnSubscribe(this, converter));
  }

  /**
   * Subscribes with the given callback and returns the subscription handle.
   */
  public final ActionHandler subscribeAsFuture(VoidCallback onError) {
    // Subscription runs synchronously inside subscribeActual, so the returned SerialSubscription
    // is the one already handed to the ActionObserver.
    if (onError == null)
      throw new NullPointerException();

    SerialSubscription result = new SerialSubscription();

    subscribeActual(new ActionObserver(this, onError, result));

    return result;
  }

  public final <T> void subscribe(CompletableSubscriber<T> subscriber) {

    if (subscriber == null) {
      throw new NullPointerException();
    }
    try {
      // After the source returns, ErrorReporter2.onSubscriberReturn receives the original
      // subscriber. On failure the error first passes through onSubscribeError, and the mapped
      // error is what gets reported and wrapped.
      subscribeActual(new SubscriberAdapter(this, subscriber));
      ErrorReporter2.onSubscriberReturn(subscriber);
    } catch (NullPointerException ex) { // NOPMD
      throw ex;
    } catch (Throwable ex) {
      JsonUtils.throwIfFatal(ex);
      ex = ErrorReporter2.onSubscribeError(ex);
      ErrorReporter2.onError(ex);
      throw wrapInNpe(ex);
    }
  }

  public final void subscribeActual(ResultObserver observer) {
    if (observer == null) {
      throw new NullPointerException();
    }
    try {
      OnSubscribe f = source;
      Stream onCompletableStart = ErrorReporter2.onCompletableStart;
      // Without a start hook the stored source is called directly.
      if (onCompletableStart != null) {

        f = (OnSubscribe) onCompletableStart.call(this, f);

      }

      f.call(observer);
    } catch (NullPointerException ex) { // NOPMD
      throw ex;
    } catch (Throwable ex) {
      Throwable throwable = ex;
      // throwIfFatal lets fatal errors escape before any handler sees them; the optional
      // onCompletableSubscribeError handler may substitute a different Throwable.
      JsonUtils.throwIfFatal(throwable);
      Function1<Throwable, Throwable> errorHandler = ErrorReporter2.onCompletableSubscribeError;

      if (errorHandler != null) {
        throwable = errorHandler.call(throwable);
      }
      ErrorReporter2.onError(throwable);
      throw wrapInNpe(throwable);
    }
  }

  public final ActionHandler toFuture() {
    SerialSubscription result = new SerialSubscription();

    // Like subscribeAsFuture but with no callback; the handle is returned once the synchronous
    // subscribeActual call returns.
    subscribeActual(new SubscriptionObserver(this, result));

    return result;
  }
}
