/*
 * Injection factory whose get pulls a TaskExecutor and a Context from its two providers. It builds
 * a new ContextSession from them on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextSessionFactory implements Factory {

  public final InjectionProvider<TaskExecutor> taskExecutorProvider;
  public final InjectionProvider<Context> contextProvider;

  public ContextSessionFactory(InjectionProvider<TaskExecutor> taskExecutorProvider, InjectionProvider<Context> contextProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ContextSession(this.taskExecutorProvider.get(), this.contextProvider.get());
  }
}
