package unnamed;

/**
 * Singleton handler that ignores its input and always returns Boolean.TRUE by autoboxing.
 */
public enum AlwaysTrueFunction implements ActionHandler {

  INSTANCE;

  @Override
  public Object apply(Object ignored) {
    return true;
  }
}
