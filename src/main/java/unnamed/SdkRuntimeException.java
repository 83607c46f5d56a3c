package unnamed;

/* holds error that occur during run time */

public class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String message) {
        super(message);
    }

    public SdkRuntimeException(String message, Throwable thrownException) {
        super(message, thrownException);
    }
}
