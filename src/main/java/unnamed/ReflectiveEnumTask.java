/*
 * Invokes the reflected static method with the owner's context and records its Boolean result as
 * an enum signal. True gives ENUM_TRUE and false gives ENUM_FALSE; an exception thrown inside the
 * method gives ENUM_FAILURE.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveEnumTask extends ReflectiveTask {
    public ReflectiveEnumTask(StartupOwner delegateOwner, String packageName, String reflectionClassName, FeatureRegistryHolder.TaskOutput taskOutput, int outputFeat, int delayFeat) {
        super(delegateOwner, packageName, reflectionClassName, taskOutput, outputFeat, 73);
    }

    @Override
    public final void evaluateReflectively() throws IllegalAccessException {
        try {
            // The null target requires a static method. A null return fails at unboxing, and
            // IllegalAccessException passes to the caller unrecorded.
            boolean enabled = ((Boolean) this.reflectedMethod.invoke(null, this.owner.context)).booleanValue();
            // copyOnWrite precedes each setter so the write lands on this builder's own message.
            this.LogUtil.copyOnWrite();
            FeatureRegistryHolder.setEnumSignal((FeatureRegistryHolder) this.LogUtil.instance, enabled ? EnumSignal.ENUM_TRUE : EnumSignal.ENUM_FALSE);
        } catch (InvocationTargetException e) {
            this.LogUtil.copyOnWrite();
            FeatureRegistryHolder.setEnumSignal((FeatureRegistryHolder) this.LogUtil.instance, EnumSignal.ENUM_FAILURE);
        }
    }
}
