/*
 * Provider that wraps the current config source and ExecutorConfig.EXECUTOR in a new
 * ValueWithExecutor on every get, then passes it to Log2.a before returning it. The Module
 * argument is accepted but not stored, so only the config source provider affects the result.
 */
package unnamed;

public final class TaskFactory implements Preconditions {

    public final Provider3<ConfigSource> configSourceProvider;

    public TaskFactory(Module module, Provider3<ConfigSource> configSourceProvider) {
        this.configSourceProvider = configSourceProvider;
    }

    public static TaskFactory create(Module module, Provider3<ConfigSource> configSourceProvider) {
        return new TaskFactory(module, configSourceProvider);
    }

    @Override
    public final Object get() {
        ConfigSource configSource = configSourceProvider.get();
        ValueWithExecutor valueWithExecutor = new ValueWithExecutor(configSource, ExecutorConfig.EXECUTOR);
        Log2.a(valueWithExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return valueWithExecutor;
    }
}
