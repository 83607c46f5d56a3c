/*
 * Map step that passes each job to the registered execution hook's onCreate and returns the same
 * object.
 */
package unnamed;

public final class JobResultMapper implements MapFunction {
    @Override
    public Object call(Object o) {
        // Input that is not a Callbacks2.OnSubscribe throws ClassCastException here.
        Callbacks2.OnSubscribe remoteJob = (Callbacks2.OnSubscribe) o;
        HookRegistry.INSTANCE.getExecutionHook().onCreate(remoteJob);
        return remoteJob;
    }
}
