/*
 * Builds a new ListenableFutureProvider on each get() from five injected providers, passed in
 * constructor order: two String providers, a RequestContext, a ProvidedValue and an
 * AdRequestConfig2. Nothing is cached, so every call reads fresh values from all five providers.
 */
package unnamed;

public final class ListenableFutureProviderFactory implements Provider2 {

  public final Provider3<String> stringProviderA;
  public final Provider3<String> stringProviderB;
  public final Provider3<RequestContext> requestContextProvider;
  public final Provider3<ProvidedValue> providedValueProvider;
  public final Provider3<AdRequestConfig2> adRequestConfigProvider;

  public ListenableFutureProviderFactory(Provider3<String> stringProviderA,
      Provider3<String> stringProviderB, Provider3<RequestContext> requestContextProvider,
      Provider3<ProvidedValue> providedValueProvider, Provider3<AdRequestConfig2> adRequestConfigProvider) {
    this.stringProviderA = stringProviderA;
    this.stringProviderB = stringProviderB;
    this.requestContextProvider = requestContextProvider;
    this.providedValueProvider = providedValueProvider;
    this.adRequestConfigProvider = adRequestConfigProvider;
  }

  @Override
  public final Object get() {
    return new ListenableFutureProvider(stringProviderA.get(),
        this.stringProviderB.get(), this.requestContextProvider.get(),
        this.providedValueProvider.get(), this.adRequestConfigProvider.get());
  }

  /**
   * Static equivalent of the constructor. Argument order matters: the first two are both String
   * providers, so swapping them still compiles and silently exchanges the values.
   */
  public static ListenableFutureProviderFactory create(Provider3<String> providerA, Provider3<String> providerB,
      Provider3<RequestContext> providerC, Provider3<ProvidedValue> providerD, Provider3<AdRequestConfig2> providerE) {
    return new ListenableFutureProviderFactory(providerA, providerB, providerC, providerD, providerE);
  }
}
