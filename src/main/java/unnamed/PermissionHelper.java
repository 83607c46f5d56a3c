/*
 * Requests Android runtime permissions and routes the results back to per-request callbacks. Each
 * request not already granted is stored in pendingRequests, and its list index is used as the
 * platform request code. The activity must pass its onRequestPermissionsResult call through to
 * this class, which looks up the callback by that index and frees the slot. The shared list is
 * static, so all activities share one set of indices.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;

public class PermissionHelper {

    private static final String TAG = PermissionHelper.class.getCanonicalName();
    /**
     * A slot holds null once its result has arrived. Trailing nulls are trimmed, but nulls in the
     * middle are kept so later requests keep their indices.
     */
    public static ArrayList<PermissionRequest> pendingRequests = new ArrayList<>();

    public static void requestPermissions(Activity activity,
                                          String[] permissionsNeeded,
                                          RequestResultCallback callback) {

        //First check for the requested permissions
        if (hasPermissions(activity, permissionsNeeded)) {

            // Callback if all permissions are already granted
            int permissionsGranted[] = new int[permissionsNeeded.length];
            // The array matches the requested count, so requestPermissionsWithResult sees every
            // entry as granted.
            for (int i = 0; i < permissionsGranted.length; i++) {
                permissionsGranted[i] = PackageManager.PERMISSION_GRANTED;
            }
            callback.onRequestResult(permissionsGranted);
            return;
        }

        // Create a request for permission
        PermissionRequest permissionRequest = new PermissionRequest(permissionsNeeded, callback);
        pendingRequests.add(permissionRequest);

        // and request it
        ActivityCompat.requestPermissions(activity, permissionsNeeded, pendingRequests.indexOf(permissionRequest));

    }

    public static void requestPermissionsWithResult(Activity activity,
                                                    String[] permissionsNeeded,
                                                    final PermissionGrantCallback callback) {
        // Reports true only when there are at least as many results as permissions and every one
        // is PERMISSION_GRANTED. An empty result array, which the platform sends when the request
        // is interrupted, gives false.
        requestPermissions(activity, permissionsNeeded, grantResults -> {

            boolean granted = true;
            if (grantResults.length < permissionsNeeded.length)
                granted = false;
            else {
                for (int i = 0; i < permissionsNeeded.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        granted = false;
                }
            }
            callback.onGranted(granted);
        });
    }

    /**
     * True as soon as any one permission needs a rationale; an empty array gives false.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return true;
        }
        return false;
    }

    /**
     * Records every permission as requested in the default shared preferences, then clears the
     * pending entry at requestCode and calls its callback. requestCode must be an index into
     * pendingRequests.
     */
    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode, String[] permissions, int[] grantResults) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        for (String permission : permissions) {
            String permissionGroup = permission;

            // Below Android O, the flag is stored under the permission's group when it has one, so
            // all permissions in a group share a key.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PackageManager pm = activity.getPackageManager();
                try {
                    PermissionInfo info = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                    if (!TextUtils.isEmpty(info.group))
                        permissionGroup = info.group;
                } catch (PackageManager.NameNotFoundException e) {
                    // Permission not found, use original name passed in.
                }
            }

            editor.putBoolean("HasRequestedAndroidPermission::" + permissionGroup, true);
        }
        editor.apply();

        PermissionHelper.RequestResultCallback callback = pendingRequests.get(requestCode).callback;
        // Clear the slot so indices of other pending requests stay valid; drop trailing empty slots.
        pendingRequests.set(requestCode, null);
        // For example, [A, null, C] with a result for index 2 becomes [A, null, null], then [A].
        while (!pendingRequests.isEmpty() && pendingRequests.get(pendingRequests.size() - 1) == null)
            pendingRequests.remove(pendingRequests.size() - 1);
        // The callback was read before its slot was cleared, so clearing the slot doesn't lose it.
        callback.onRequestResult(grantResults);

    }

    /**
     * True only if every permission is granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public interface RequestResultCallback{
        void onRequestResult(int[] grantResults);
    }

    public interface PermissionGrantCallback {
        void onGranted(boolean isGranted);
    }

}
