package unnamed;

/**
 * Simple provider that always returns the integer three.
 */
public final class IntThreeProvider implements Provider2 {
  public static final IntThreeProvider INSTANCE = new IntThreeProvider();

  @Override
  public final Object get() {
    // Boxed to an Integer; callers get Object and must cast it.
    return 3;
  }
}
