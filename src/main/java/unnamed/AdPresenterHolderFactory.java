package unnamed;

/**
 * Each get() builds a new AdPresenterHolder, taking a fresh value from each provider in order:
 * string, presenter, cv.
 */
public final class AdPresenterHolderFactory implements Provider2{
    public final Provider3<String> stringProvider;
    public final Provider3<AdPresenter> adPresenterProvider;
    public final Provider3<CvProvider> cvProvider;

    public AdPresenterHolderFactory(Provider3<String> stringProvider, Provider3<AdPresenter> adPresenterProvider, Provider3<CvProvider> cvProvider) {
        this.stringProvider = stringProvider;
        this.adPresenterProvider = adPresenterProvider;
        this.cvProvider = cvProvider;
    }

    @Override
    public final Object get() {
        return new AdPresenterHolder(this.stringProvider.get(), this.adPresenterProvider.get(), this.cvProvider.get());
    }

    public static AdPresenterHolderFactory create(Provider3<String> stringProvider, Provider3<AdPresenter> adPresenterProvider, Provider3<CvProvider> cvProvider) {
        return new AdPresenterHolderFactory(stringProvider, adPresenterProvider, cvProvider);
    }
}
