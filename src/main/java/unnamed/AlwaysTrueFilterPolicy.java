/*
 * A filter policy that permits everything unconditionally.
 */
package unnamed;

public final class AlwaysTrueFilterPolicy extends FilterPolicy {

  @Override
  public boolean isAllowed() {
    return true;
  }
}
