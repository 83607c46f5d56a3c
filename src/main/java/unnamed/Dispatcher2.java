/*
 * Schedules HTTP calls under two limits: maxRequests running async calls in total, and
 * maxRequestsPerHost per host. enqueue starts a call at once on the lazily built executor when
 * both limits allow; otherwise it parks the call in readyAsyncCalls. Synchronous calls are only
 * tracked, in runningSyncCalls. finished removes a completed call, optionally moves parked calls
 * into freed slots, and runs idleCallback once nothing is running. This object's monitor guards
 * the deques.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher2 {
    public Runnable idleCallback;
    public ExecutorService executorService;
    /**
     * Async calls waiting to run.
     */
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<RealCall.AsyncCall>();

    /**
     * Running asynchronous calls.
     */
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<RealCall.AsyncCall>();

    /**
     * Running synchronous calls.
     */
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<RealCall>();

    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;

    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // Zero core threads, no thread cap and a SynchronousQueue mean each call runs on an
            // idle thread or on a new one. Idle threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }


    /**
     * The caller must hold this object's lock. Parked calls are scanned front to back, and any
     * call whose host is at its limit is skipped, so a later call to another host can start first.
     */
    public final void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            RealCall.AsyncCall call = i.next();

            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                executorService().execute(call);
            }

            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    /**
     * Returns the number of running, not canceled calls that share a host with {@code call}.
     */
    public final int runningCallsForHost(RealCall.AsyncCall call) {
        int result = 0;
        for (RealCall.AsyncCall c : runningAsyncCalls) {
            if (!c.call.canceled && c.call.originalRequest.url.host.equals(call.call.originalRequest.url.host)) result++;
        }
        return result;
    }

    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    public synchronized void enqueue(RealCall.AsyncCall call) {
        // For example, with five running calls to one host, a sixth call to that host is parked
        // even when far fewer than 64 calls are running in total.
        if (runningAsyncCalls.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
            runningAsyncCalls.add(call);
            executorService().execute(call);
        } else {
            readyAsyncCalls.add(call);
        }
    }

    public synchronized void addSyncCall(RealCall call) {
        runningSyncCalls.add(call);
    }

    public final <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            idleCallback = this.idleCallback;
        }

        // The callback runs outside the lock, using the count and callback captured inside it.
        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }
}
