/*
 * Update source holding two keys and three dependencies. On produce it wraps a new
 * ProviderPayload, built from this instance, in an ImmediateFuture, so no executor is involved.
 * The payload is created inside the call, so each produce returns a distinct payload object.
 */
package unnamed;

public final class ListenableFutureProvider implements UpdateSource<Object> {
  public final String firstKey;
  public final String secondKey;
  public final SignalConfig configDependency;
  public final ProvidedValue valueDependency;
  public final AdRequestConfig2 requestConfigDependency;

  public ListenableFutureProvider(String firstKey, String secondKey, SignalConfig configDependency, ProvidedValue valueDependency, AdRequestConfig2 requestConfigDependency) {
    this.firstKey = firstKey;
    this.secondKey = secondKey;
    this.configDependency = configDependency;
    this.valueDependency = valueDependency;
    this.requestConfigDependency = requestConfigDependency;
  }

  @Override
  public final AsyncResult<Object> produce() {
    final ProviderPayload payload = new ProviderPayload(this);
    return new ImmediateFuture<Object>(payload);
  }
}
