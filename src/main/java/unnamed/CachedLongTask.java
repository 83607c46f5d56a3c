package unnamed;

import java.lang.reflect.InvocationTargetException;

/** Reads a long once through the reflected method, caches it and writes it into the shared builder. */
public final class CachedLongTask extends ReflectiveTask {
  public static final Object lock = new Object();
  public static volatile Long cachedValue = null;

  public CachedLongTask(
      StartupOwner owner,
      String methodName,
      String metricName,
      FeatureRegistryHolder.TaskOutput output,
      int lineNumber,
      int taskType) {
    // The given task type is ignored; this task always uses 33.
    super(
        owner, methodName, metricName, output, lineNumber, 33);
  }

  @Override
  public final void populate() throws IllegalAccessException, InvocationTargetException {
    // The volatile field lets the unlocked check see a fully published value, and the second check
    // under the lock stops two threads from both invoking. A null result leaves the cache empty,
    // so the method is invoked again next time.
    if (cachedValue == null) {
      synchronized (lock) {
        if (cachedValue == null) {
          cachedValue = (Long) method.invoke(null);
        }
      }
    }
    if (cachedValue == null) {
      return;
    }
    // Holding the builder's lock keeps ensureMutable and the write together when tasks run
    // concurrently.
    synchronized (LogUtil) {
      DisplayMode.MessageBuilder messageBuilder = LogUtil;
      long longValue = cachedValue;
      messageBuilder.ensureMutable();
      FeatureRegistryHolder.setLongValue((FeatureRegistryHolder) messageBuilder.instance, longValue);
    }
  }
}
