/*
 * Creates a ScheduledContextTask on every get() from the current values of three providers, passed
 * as TaskSource, ScheduledExecutorService and Context in that order. Nothing is cached, so each
 * call asks every provider again and returns a fresh task. The result is typed Object to fit
 * InstanceFactory.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledContextTaskFactory implements InstanceFactory {
  public final InstanceProvider<TaskSource> taskSourceProvider;
  public final InstanceProvider<ScheduledExecutorService> scheduledExecutorProvider;
  public final InstanceProvider<Context> contextProvider;

  public ScheduledContextTaskFactory(InstanceProvider<TaskSource> taskSourceProvider, InstanceProvider<ScheduledExecutorService> scheduledExecutorProvider, InstanceProvider<Context> contextProvider) {
    this.taskSourceProvider = taskSourceProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new ScheduledContextTask(taskSourceProvider.get(), scheduledExecutorProvider.get(), contextProvider.get());
  }
}
