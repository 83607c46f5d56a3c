/*
 * Supplies ServiceConfig by submitting a ServiceConfigTask built from this provider, which gives
 * the task access to the settings, client and context.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider implements UpdateSource<ServiceConfig> {
    public Settings2 settings;
    public TaskExecutor client;
    public Context context;

    public ServiceProvider(Settings2 settings, TaskExecutor client, Context context){
        this.settings = settings;
        this.client   = client;
        this.context  = context;
    }

    @Override
    public final AsyncResult<ServiceConfig> fetch() {
        // The client is cast to TaskExecutorImpl, so any other TaskExecutor implementation fails
        // here with ClassCastException.
        return ((TaskExecutorImpl) this.client).submit(new ServiceConfigTask(this));
    }
}
