/*
 * Base class whose onStart does nothing, so a subclass need not override it.
 */
package unnamed;

public class EmptyCallbacks {
    public void onStart() {
    }
}
