package unnamed;

public interface Defaults {
    /**
     * One shared DefaultsImpl, created when the interface is initialized.
     */
    Defaults DEFAULT_IMPL = new DefaultsImpl();
}
