/*
 * Supplies a new AdConfigWrapper on each get call, wrapping whatever AdRequest the injected
 * provider yields at that moment.
 */
package unnamed;

public final class AdConfigWrapperFactory implements fpa {
    public final ppa<AdRequest> adRequestProvider;

    public AdConfigWrapperFactory(ppa<AdRequest> adRequestProvider) {
        this.adRequestProvider = adRequestProvider;
    }

    @Override // unnamed.fpa
    public final Object get() {
        return new AdConfigWrapper(this.adRequestProvider.get());
    }
}
