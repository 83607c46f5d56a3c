/*
 * Contract for a handler that can be refreshed and asked whether it is enabled.
 */
package unnamed;

public interface ActionHandler {
    public abstract void refresh();

    public abstract boolean isEnabled();
}
