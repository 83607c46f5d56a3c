/*
 * An IOException subtype carrying no message or cause.
 */
package unnamed;

import java.io.IOException;

public final class StreamIOException extends IOException {

    public StreamIOException() {
    }
}
