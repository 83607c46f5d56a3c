/*
 * Filter policy that refuses every check, because isAllowed always returns false.
 */
package unnamed;

public final class DisabledFeature
    extends FilterPolicy {

    public DisabledFeature() {
        super();
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
