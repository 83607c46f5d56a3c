/*
 * Base error handler whose extract always returns null and whose onError does nothing.
 */
package unnamed;

public abstract class ErrorHandlerBase {
    public final String extract(Object obj) {
        return null;
    }

    @Deprecated
    public void onError(Throwable th) {
    }
}
