/*
 * Task that reads a long by calling a static method reflectively, then writes it into a registry
 * message through the message builder.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongFieldSetter extends ReflectiveTask {
    public LongFieldSetter(StartupOwner startupOwner, String str, String str2, FeatureRegistryHolder.TaskOutput taskOutput, int i, int i2) {
        // The superclass always receives 11 as its last argument; the i2 passed in is not used.
        super(startupOwner, str, str2, taskOutput, i, 11);
    }

    @Override
    public final void applyLongSetter() throws IllegalAccessException, InvocationTargetException {
        ConnectionState.MessageBuilder builder = messageBuilder;
        // The static call takes a shared argument; a null result fails on unboxing and a non-Long
        // result fails on the cast.
        long longValue = ((Long) targetMethod.invoke(null, TorchToggleTask.invokeArgument)).longValue();
        builder.copyOnWrite();
        FeatureRegistryHolder.setLongValue((FeatureRegistryHolder) builder.instance, longValue);
    }
}
