/*
 * Submits an IntentUpdateCallable built from this provider to the executor, and offers a helper
 * that finds the activity to open a URI string with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class ViewIntentProvider implements UpdateSource<IntentUpdate> {

    public final TaskExecutor provider;
    public final Context context;

    public ViewIntentProvider(TaskExecutor provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    public static ResolveInfo resolveViewIntent(PackageManager packageManager, String uri) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category;
        // resolveActivity returns null when none matches.
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    @Override
    public final AsyncResult<IntentUpdate> requestUpdate() {
        // The callable receives this provider, so it can reach the context and executor fields.
        return ((FutureTaskExecutor) this.provider).submit(new IntentUpdateCallable(this));
    }
}
