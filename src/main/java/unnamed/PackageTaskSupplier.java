/*
 * Produces an async DoritosParamsWriter for one package by combining two lookups from the package
 * info provider. Package data is requested only when the packageDataEnabled flag is set; otherwise
 * a completed null result takes its place. Both futures are awaited together, then paired by
 * FuturePairCallable on the shared ExecutorHolder executor.
 */
package unnamed;

public final class PackageTaskSupplier implements UpdateSource<DoritosParamsWriter> {
  public PackageInfoProvider provider;
  public String packageName;// 包名

  public PackageTaskSupplier(PackageInfoProvider provider, TaskExecutor executor, String packageName) {
    this.provider = provider;
    this.packageName = packageName;
  }

  @Override
  public final AsyncResult<DoritosParamsWriter> retrieve() {
    new MutableValue<>();
    AsyncResult initialValue = new ImmediateFuture<>(null);
    if (PreferenceFlags.instance.flags.get(AdFlags.packageDataEnabled).booleanValue()) {
      // provider must be a DefaultPackageInfoProvider, or the cast throws ClassCastException.
      initialValue = ((DefaultPackageInfoProvider) provider).requestPackageData(packageName);
    }

    AsyncResult<String> appInfoFuture = ((DefaultPackageInfoProvider) provider).requestAppInfo(packageName);

    CombinedFuture either = Preconditions.whenAll(new AsyncResult[]{initialValue, appInfoFuture});
    FuturePairCallable doritosTransform =
        new FuturePairCallable(initialValue, appInfoFuture);
    TaskExecutor listeningExecutorService = ExecutorHolder.executor;
    return Preconditions.transform(either.future, new CallableAdapter(doritosTransform), listeningExecutorService);
  }

}
