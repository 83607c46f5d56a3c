/*
 * Accepts a number only when CacheRegistry.valueMap has an entry for it.
 */
package unnamed;

public final class CacheExistsPredicate implements FeatureFilter {
  public static final FeatureFilter INSTANCE = new CacheExistsPredicate();

  @Override
  public final boolean isInRange(int i) {
        return CacheRegistry.valueMap.findByNumber(i) != null;
    }
}
