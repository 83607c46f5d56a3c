/*
 * Exception that carries only a message, as a ProtoParseException subtype.
 */
package unnamed;

public final class ErrorMessageException extends ProtoParseException {
    public ErrorMessageException(String str) {
        super(str);
    }
}
