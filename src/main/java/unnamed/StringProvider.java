/*
 * Shared singleton that supplies the partner name from OmidConfig, failing the non-null check when
 * it is null.
 */
package unnamed;

public final class StringProvider implements Provider2 {
    public static final StringProvider INSTANCE = new StringProvider();

    @Override
    public final Object get() {
        OmidConfig omidConfig = OmidSdkHolder.sdk.omidConfig;
        String partnerName = OmidConfig.getPartnerName();
        Preconditions.checkNotNull(partnerName, "Cannot return null from a non-@Nullable @Provides method");
        return partnerName;
    }
}
