/*
 * Abstract provider whose subclasses must supply an AdViewBinder and a ConfigStore.
 */
package unnamed;

public abstract class ComponentProvider extends TargetProviders {

    public abstract AdViewBinder getAdViewBinder();

    public abstract ConfigStore getConfigStore();
}
