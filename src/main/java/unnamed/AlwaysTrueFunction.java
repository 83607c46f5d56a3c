/*
 * Singleton function that ignores its argument and always returns true.
 */
package unnamed;

public enum AlwaysTrueFunction {

  INSTANCE;

  public Object apply(Object ignored) {
    return true;
  }
}
