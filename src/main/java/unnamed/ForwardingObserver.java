package unnamed;

/**
 * Subscribes the downstream subscriber to each source it receives and forwards errors to it.
 */
public class ForwardingObserver extends Subscriber {

  public final Subscriber downstream;

  /**
   * upstream is not stored.
   */
  public ForwardingObserver(ObservableSource upstream, Subscriber downstream) {
    this.downstream = downstream;
  }

  /**
   * Each value must be a Callbacks2; any other type throws ClassCastException.
   */
  @Override
  public void onNext(Object value) {
    ((Callbacks2) value).subscribeTo(downstream);
  }

  @Override
  public void onError(Throwable t) {
    downstream.onError(t);
  }
}
