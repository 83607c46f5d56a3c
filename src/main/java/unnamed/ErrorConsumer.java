/*
 * OnSubscribe that immediately signals the stored error to each subscriber.
 */
package unnamed;

public final class ErrorConsumer implements Callbacks2.OnSubscribe{
  public final Throwable error;

  public ErrorConsumer(Throwable error) {
    this.error = error;
  }

  @Override public void call(Object sub) {
    Subscriber s = (Subscriber)sub;
    s.onError(error);
  }
}
