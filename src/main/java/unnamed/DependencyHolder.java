/*
 * Keeps a WlClient and an HkClient together in final fields so they travel as one value.
 */
package unnamed;

@Keep2
public final class DependencyHolder {
    public final WlClient wlHolder;
    public final HkClient hkHolder;

    public DependencyHolder(WlClient wlHolder, HkClient hkHolder,
                            ExtraHolder extra) {
        this.wlHolder = wlHolder;
        this.hkHolder = hkHolder;
    }
}
