/*
 * Pairs a pending permission request with the callback PermissionHelper calls when its result
 * arrives.
 */
package unnamed;

public class PermissionRequest {

    public PermissionHelper.RequestResultCallback callback;

    public PermissionRequest(String[] permissions, PermissionHelper.RequestResultCallback callback) {
        this.callback = callback;
    }

}
