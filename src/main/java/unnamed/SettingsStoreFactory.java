/*
 * Provider that creates a new SettingsStore on every get call from a Context and a TaskExecutor
 * taken from their providers at that moment.
 */
package unnamed;

import android.content.Context;

public final class SettingsStoreFactory implements Provider2 {
    public final Provider3<Context> contextProvider;
    public final Provider3<TaskExecutor> taskExecutorProvider;

    public SettingsStoreFactory(Provider3<Context> contextProvider, Provider3<TaskExecutor> taskExecutorProvider) {
        this.contextProvider = contextProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    public final Object get() {
        return new SettingsStore(this.contextProvider.get(), this.taskExecutorProvider.get());
    }
}
