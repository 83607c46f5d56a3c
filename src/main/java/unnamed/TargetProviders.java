/*
 * Abstract accessors for six configuration and listener components; subclasses supply each
 * instance.
 */
package unnamed;

public abstract class TargetProviders {
    public abstract PrimaryConfig getPrimary();

    public abstract SecondaryConfig getSecondary();

    public abstract ValueComponent getValueComponent();

    public abstract StartOnceBroadcaster getStartOnceBroadcaster();

    public abstract SetValue getSetValue();

    public abstract AdListenerAdapter getAdListenerAdapter();
}
