/*
 * Builds a new ResultProvider on every get(), taking the Context and TaskExecutor from their
 * providers at that moment, so nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

public final class ResultProviderFactory implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<TaskExecutor> taskExecutorProvider;

  public ResultProviderFactory(InstanceProvider<Context> contextProvider, InstanceProvider<TaskExecutor> taskExecutorProvider) {
    this.contextProvider = contextProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  @Override
  public final Object get() {
    return new ResultProvider(contextProvider.get(), taskExecutorProvider.get());
  }
}
