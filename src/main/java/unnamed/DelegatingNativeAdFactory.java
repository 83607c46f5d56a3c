/*
 * Factory that holds three providers and builds a new DelegatingNativeAd from their current values
 * on every get call.
 */
package unnamed;

public final class DelegatingNativeAdFactory implements Provider2 {
    public final Provider3<String> stringProvider;
    public final Provider3<AdPresenter> adPresenterProvider;
    public final Provider3<AdDelegate> adDelegateProvider;

    public DelegatingNativeAdFactory(
            Provider3<String> stringProvider,
            Provider3<AdPresenter> adPresenterProvider,
            Provider3<AdDelegate> adDelegateProvider) {
        this.stringProvider = stringProvider;
        this.adPresenterProvider = adPresenterProvider;
        this.adDelegateProvider = adDelegateProvider;
    }

    public static DelegatingNativeAdFactory create(
            Provider3<String> stringProvider,
            Provider3<AdPresenter> adPresenterProvider,
            Provider3<AdDelegate> adDelegateProvider) {
        // Equivalent to the constructor; it only wraps the same three providers.
        return new DelegatingNativeAdFactory(stringProvider, adPresenterProvider, adDelegateProvider);
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the string provider is queried first, then the
        // presenter, then the delegate. Each call to get yields a separate DelegatingNativeAd, and
        // the result is typed as Object to fit Provider2.
        return new DelegatingNativeAd(stringProvider.get(), adPresenterProvider.get(), adDelegateProvider.get());
    }
}
