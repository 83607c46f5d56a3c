/*
 * Maps each item from a source stream through a mapper before passing it on to a downstream
 * subscriber. call wraps the downstream in a MapSubscriber, registers that wrapper with the
 * downstream's subscriptions, then subscribes it to the source.
 */
package unnamed;

public final class MapOperator<T, R> implements Callbacks2.OnSubscribe{
  public MapOperator(Callbacks2<T> source, Mapper<? super T, ? extends R> mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  public final Callbacks2<T> source;
  public final Mapper<? super T, ? extends R> mapper;

  @Override public void call(Object sub) {
    Subscriber<? super R> s = (Subscriber)sub;
    MapSubscriber<T, R> parent = new MapSubscriber<T, R>(s, mapper);
    // Registered before subscribing, so the wrapper is tied to the downstream before the source
    // can emit anything.
    s.subscriptions.add(parent);
    source.subscribe(parent);
  }

  static final class MapSubscriber<T, R> extends Subscriber<T> {
    public final Subscriber<? super R> actual;
    public final Mapper<? super T, ? extends R> mapper;

    public boolean done;

    public MapSubscriber(Subscriber<? super R> actual, Mapper<? super T, ? extends R> mapper) {
      this.actual = actual;
      this.mapper = mapper;
    }

    @Override
    public void onNext(T t) {
      R result;

      try {
        result = mapper.call(t);
      } catch (Throwable ex) {
        JsonUtils.reportError(ex);
        // Stops the upstream after a mapper failure, and the thrown error is wrapped together with
        // the item that caused it.
        subscriptions.unsubscribe();
        Throwable error = ErrorValueWrapper.wrap(ex, t);
        // done ensures the downstream sees at most one error; any later error goes to ErrorHooks
        // instead.
        if (done) {
          ErrorHooks.onError(error);
        } else {
          done = true;
          actual.onError(error);
        }
        return;
      }

      actual.onNext(result);
    }

    @Override
    public void onError(Throwable e) {
      if (done) {
        ErrorHooks.onError(e);
        return;
      }
      done = true;
      actual.onError(e);
    }
  }
}
