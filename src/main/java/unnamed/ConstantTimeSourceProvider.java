/*
 * Supplies the shared Clock.INSTANCE time source and ignores the module argument; a null instance
 * fails the check instead of being returned.
 */
package unnamed;

public final class ConstantTimeSourceProvider implements Provider2 {

  public ConstantTimeSourceProvider(ClockModule module) {}

  @Override
  public final Object get() {
    TimeSource clock = Clock.INSTANCE;

    CommonUtils.checkNotNull(clock, "Cannot return null from a non-@Nullable @Provides method");
    return clock;
  }
}
