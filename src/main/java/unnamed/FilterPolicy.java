/*
 * Base policy whose isAllowed returns true, with shared static instances, most of them subclasses,
 * assigned during class initialization.
 */
package unnamed;

public class FilterPolicy {

  public static FilterPolicy ALWAYS = new FilterPolicy();

  public static FilterPolicy ifSomething = new AlwaysTruePolicy();

  public static FilterPolicy ifUnknown;

  public static FilterPolicy NEVER;

  public static FilterPolicy ifLoaded;

  public static FilterPolicy ifPending;

  static {
    new FirstPresetPolicy();
    new SecondPresetPolicy();
    ifUnknown = new IfUnknownPolicy();
    NEVER = new NeverPolicy();
    new FifthPresetPolicy();
    new SixthPresetPolicy();
    ifLoaded = new PinShortcutFeature();
    ifPending = new Api19Check();

  }

  /**
   * ALWAYS is a plain FilterPolicy, so it gets this default and allows everything.
   */
  public boolean isAllowed() {
    return true;
  }
}
