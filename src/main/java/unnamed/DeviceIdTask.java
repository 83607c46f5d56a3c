/*
 * Background task that reads a stored device identifier from shared preferences, creating and
 * storing a random UUID on first use, and completes DeviceIdHolder's future with it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.UUID;

public final class DeviceIdTask extends AsyncTask<Void, Void, String> {
    public final Context context;

    public DeviceIdTask(Context context) {
        this.context = context;
    }

    @Override
    public String doInBackground(Void[] params) {
        SharedPreferences prefs = this.context.getSharedPreferences("HockeyApp", 0);
        String id = prefs.getString("deviceIdentifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, so the future is completed without waiting for
            // the write to finish.
            prefs.edit().putString("deviceIdentifier", id).apply();
        }
        DeviceIdHolder.deviceIdFuture.complete(id);
        return id;
    }

    @Override
    public void onPostExecute(String finalId) {
        // Runs on the main thread after doInBackground and clears the holder's reference to the
        // pending task.
        DeviceIdHolder.pendingTask = null;
    }
}
