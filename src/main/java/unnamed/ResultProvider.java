package unnamed;

import android.content.Context;

/**
 * Submits a {@link FingerprintBundleCallable} to the executor and returns its pending result.
 */

public final class ResultProvider implements UpdateSource<FingerprintBundle> {
    public final TaskExecutor clientProvider;

    public ResultProvider(Context context, TaskExecutor clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public final AsyncResult<FingerprintBundle> fetch() {
        // Each fetch submits a new callable; clientProvider must be a Task.
        return ((Task) clientProvider).submit(new FingerprintBundleCallable(this));
    }
}
