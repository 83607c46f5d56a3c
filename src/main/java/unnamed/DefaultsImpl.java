package unnamed;

/**
 * The default Defaults: keeps and supplies nothing.
 */
public final class DefaultsImpl implements Defaults {
}
