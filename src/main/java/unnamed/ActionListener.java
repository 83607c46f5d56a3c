/*
 * Declares one callback with no arguments and no result, for implementers to supply and callers to
 * invoke.
 */
package unnamed;

public interface ActionListener {
  void onAction();
}
