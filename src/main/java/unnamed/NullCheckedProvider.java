/*
 * Provider that, on every get call, fetches a ConversionEventListener and an Executor fresh from
 * their providers and combines them through LogUtil2.provideNonNull.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class NullCheckedProvider implements Provider2 {
  public final Provider3<ConversionEventListener> sourceProvider;
  public final Provider3<Executor> executorProvider;

  public NullCheckedProvider(Provider3<ConversionEventListener> sourceProvider, Provider3<Executor> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
  }

  public static NullCheckedProvider create(Provider3<ConversionEventListener> sourceProvider, Provider3<Executor> executorProvider) {
    return new NullCheckedProvider(sourceProvider, executorProvider);
  }

  @Override
  public final Object get() {
    // Java evaluates the arguments left to right, so the source provider is read before the
    // executor provider; the message string is passed along for the null-result case.
    return LogUtil2.provideNonNull(((ConversionEventListener) this.sourceProvider.get()), this.executorProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
