/*
 * Abstract base whose subclasses must supply openSource, which returns an AdPresenter.
 */
package unnamed;

public abstract class SourceProvider extends TargetProviders {
    public abstract AdPresenter openSource();
}
