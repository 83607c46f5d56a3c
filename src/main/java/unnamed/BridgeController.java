/*
 * Implements MarkerInterface and is built from a request source and a response source.
 */
package unnamed;

public class BridgeController
        implements MarkerInterface {

    public BridgeController(RequestSource source, ResponseSource responseSource) {

    }

}
