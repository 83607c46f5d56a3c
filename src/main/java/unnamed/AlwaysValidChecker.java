/*
 * Reports a room id as valid only when the feature registry's lookup by that number returns a
 * non-null entry.
 */
package unnamed;

public final class AlwaysValidChecker implements FeatureFilter {

    public static final FeatureFilter INSTANCE = new AlwaysValidChecker();

    @Override
    public final boolean isValid(int roomId) {
        return FeatureRegistryHolder.registry.findByNumber(roomId) != null;
    }
}
