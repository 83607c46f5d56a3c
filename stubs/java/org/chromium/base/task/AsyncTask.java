// Stand-in for Chromium's org.chromium.base.task.AsyncTask as used by this app.
package org.chromium.base.task;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTask {
    /** Background pool; its threads are daemons so they never hold the process open. */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "AsyncTask");
                t.setDaemon(true);
                return t;
            });
}
