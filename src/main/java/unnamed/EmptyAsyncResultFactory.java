/*
 * Ignores its argument and wraps null in a new ImmediateFuture; INSTANCE is the shared instance.
 */
package unnamed;

public final class EmptyAsyncResultFactory implements Callable2 {
  public static final Callable2 INSTANCE = new EmptyAsyncResultFactory();

  @Override
  public final AsyncResult create(Object obj) {
    return new ImmediateFuture<>( null );
  }
}
