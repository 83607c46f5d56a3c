/*
 * Declares two factory hooks: create builds a BaseDataStore from a config and a listener.
 */
package unnamed;

public abstract class ProviderBinding {
    public abstract BaseDataStore create(MediationAdapterConfig mediationAdapterConfig, AdListener adListener);

    public abstract AJ<RewardedAdPresenter> provideRequests();
}
