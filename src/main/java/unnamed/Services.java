package unnamed;

/**
 * The app's background services, made at start-up; secondary only where the flags support it.
 */
public final class Services {
    public static PrimaryService primary;
    public static SecondaryService secondary;

    private Services() {}
}
