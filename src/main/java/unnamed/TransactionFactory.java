/*
 * Provider that builds a server transaction on every get call. It fetches a ConfigSource,
 * NetworkClient, ClockSource, an async zzarx request and an AdRequestConfig2, then calls update on
 * the shared runtime tracker. It begins a SERVER_TRANSACTION stage on the request and builds it
 * from either the clock's current value or the network client, chosen by whether the config
 * carries server data. The built Transaction is returned cast to AsyncResult.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

public final class TransactionFactory implements Provider2 {
  public final Provider3<ConfigSource> transactionProvider;

  public final Provider3<NetworkClient> networkProvider;

  public final Provider3<ClockSource> clockProvider;

  public final Provider3<AsyncResult<zzarx>> requestProvider;

  public final Provider3<AdRequestConfig2> configProvider;

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public TransactionFactory(
      Provider3<ConfigSource> transactionProvider,
      Provider3<NetworkClient> networkProvider,
      Provider3<ClockSource> clockProvider,
      Provider3<AsyncResult<zzarx>> requestProvider,
      Provider3<AdRequestConfig2> configProvider) {
    this.transactionProvider = transactionProvider;
    this.networkProvider = networkProvider;
    this.clockProvider = clockProvider;
    this.requestProvider = requestProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    ConfigSource transactionSource = transactionProvider.get();
    NetworkClient network = networkProvider.get();
    ClockSource clock = clockProvider.get();
    AsyncResult<zzarx> request = requestProvider.get();
    AdRequestConfig2 config = configProvider.get();
    // Runs on every get, after all five providers have been queried and before either branch
    // builds the transaction.
    AdsRuntime.instance.tracker.update();
    Transaction transaction;
    // Server-provided data takes the future-based path, otherwise the network client is used
    if (config.request.serverData != null) {
      // clock.current() is evaluated only on this branch. config and config.request must be
      // non-null, or the condition throws NullPointerException.
      transaction = transactionSource.begin(TransactionStage.SERVER_TRANSACTION, request).fromFuture(clock.current()).build();
    } else {
      transaction = transactionSource.begin(TransactionStage.SERVER_TRANSACTION, request).from(network).build();
    }
    Preconditions.checkNotNull((Object) transaction, "Cannot return null from a non-@Nullable @Provides method");
    return (AsyncResult) transaction;
  }

  /**
   * Returns a new factory holding the five providers; as with the constructor, no provider is
   * queried until get.
   */
  public static TransactionFactory create(
      Provider3<ConfigSource> transactionProvider,
      Provider3<NetworkClient> networkProvider,
      Provider3<ClockSource> clockProvider,
      Provider3<AsyncResult<zzarx>> requestProvider,
      Provider3<AdRequestConfig2> configProvider) {
    return new TransactionFactory(
        transactionProvider, networkProvider, clockProvider, requestProvider, configProvider);
  }
}
