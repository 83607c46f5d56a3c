/*
 * Each get builds a new ReaProvider from the wrapped config provider's current value.
 */
package unnamed;

public final class ProviderFactory4 implements Provider2 {
	public final Provider3<AdRequestConfig2> provider;

	public ProviderFactory4(Provider3<AdRequestConfig2> provider3) {
		this.provider = provider3;
	}

	@Override
	public final Object get() {
		return new ReaProvider(this.provider.get());
	}
}
