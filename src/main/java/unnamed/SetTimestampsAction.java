/*
 * Calls the static targetMethod with a null receiver to get a long timestamp, then records it in
 * the FeatureRegistryHolder message under the messageBuilder lock. The superclass always receives
 * 25 as its last argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class SetTimestampsAction extends ReflectiveTask {

  public long startTime;

  public SetTimestampsAction(StartupOwner appContext, String moduleKey,

      String classKey, FeatureRegistryHolder.TaskOutput taskOutput, long startTime, int moduleIndex,
      int taskIndex) {
    super(appContext, moduleKey, classKey, taskOutput, moduleIndex, 25);
    this.startTime = startTime;
  }

  @Override
  public final void apply()
      throws IllegalAccessException, InvocationTargetException {

    // The method must return a non-null Long; null fails on unboxing.
    long timestamp = (long) targetMethod.invoke(null);
    synchronized (messageBuilder) {

      LiteMessage.MessageBuilder builder = messageBuilder;
      // Each setter is preceded by copyOnWrite on the builder.
      builder.copyOnWrite();
      FeatureRegistryHolder.setTimestamp((FeatureRegistryHolder) builder.instance, timestamp);
      // A start time of 0 means none, so only the timestamp is stored. Example: timestamp 1500,
      // start 1200 → elapsed 300, then start 1200.
      if (startTime != 0L) {

        builder = messageBuilder;
        long value = timestamp - startTime;
        builder.copyOnWrite();
        FeatureRegistryHolder.setElapsedTime((FeatureRegistryHolder) builder.instance, value);
        builder = messageBuilder;
        value = startTime;
        builder.copyOnWrite();
        FeatureRegistryHolder.setStartTime((FeatureRegistryHolder) builder.instance, value);
      }
    }

  }
}
