/*
 * Hierarchy node exposing its parent, child entries and target class.
 */
package unnamed;

public interface Descriptor {

    Descriptor getParent();

    DescriptorEntry[] getChildren();

    Class<?> getTargetClass();
}
