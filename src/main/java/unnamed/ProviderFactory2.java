/*
 * Builds a new PackageTaskSupplier on each get, pulling a context holder, a task executor and a
 * string from its three injected providers at call time.
 */
package unnamed;

public final class ProviderFactory2 implements Provider2 {
  public final Provider3<ContextHolder> contextProvider;
  
  public final Provider3<TaskExecutor> executorProvider;
  
  public final Provider3<String> stringProvider;
  
  public ProviderFactory2(Provider3<ContextHolder> paramProvider31, Provider3<TaskExecutor> paramProvider32, Provider3<String> paramProvider33) {
    this.contextProvider = paramProvider31;
    this.executorProvider = paramProvider32;
    this.stringProvider = paramProvider33;
  }
  
  @Override
  public final Object get() {
    return new PackageTaskSupplier(this.contextProvider.get(), this.executorProvider.get(), this.stringProvider.get());
  }
}
