/*
 * Provider whose get returns the constant string "interstitial"; one shared INSTANCE serves all
 * callers.
 */
package unnamed;

public final class InterstitialTypeProvider implements Provider2 {
  public static final InterstitialTypeProvider INSTANCE = new InterstitialTypeProvider();

  @Override
  public final Object get() {
    Preconditions.checkNotNull("interstitial", "Cannot return null from a non-@Nullable @Provides method");
    return "interstitial";
  }
}
