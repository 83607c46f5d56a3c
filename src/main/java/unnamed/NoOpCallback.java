package unnamed;

/**
 * Callback that does nothing.
 */
public final class NoOpCallback implements Callback {
  @Override
  public void call() {}
}
