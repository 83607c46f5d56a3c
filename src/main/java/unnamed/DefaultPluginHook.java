/*
 * Singleton PluginHook with no members of its own beyond the shared instance that getInstance
 * returns.
 */
package unnamed;

public final class DefaultPluginHook extends PluginHook {
    public static final DefaultPluginHook INSTANCE = new DefaultPluginHook();

    public static PluginHook getInstance() {
        return INSTANCE;
    }
}
