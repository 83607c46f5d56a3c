/*
 * Class with no state and only a public no-argument constructor.
 */
package unnamed;

public class EmptyBase {

  public EmptyBase() {
  }

}
