package unnamed;

/**
 * This class extends {@link LogEntryFactory} and creates an instance of
 * {@link ManagedErrorReport}.
 */

public class ProviderFactory extends LogEntryFactory {
  /**
   * Shared factory; create() still builds a new report on every call.
   */
  public static final ProviderFactory sInstance = new ProviderFactory();

  /**
   * Create an instance of {@link ManagedErrorReport}.
   */

  @Override
  public LogEntry create() {
    return new ManagedErrorReport();
  }
}
