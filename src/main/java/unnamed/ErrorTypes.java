/*
 * Holds WrappedException, a checked exception that pairs a message with the underlying cause.
 */
package unnamed;

public class ErrorTypes {

    public static class WrappedException extends Exception {
        public WrappedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
