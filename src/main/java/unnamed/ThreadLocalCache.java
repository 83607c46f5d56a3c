/*
 * A ThreadLocal whose first get on each thread creates a value with RandomBytes.newInstance(), so
 * every thread keeps its own instance.
 */
package unnamed;

public final class ThreadLocalCache extends ThreadLocal {
  @Override
  public final Object initialValue() {
    return RandomBytes.newInstance();
  }
}
