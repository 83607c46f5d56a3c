/*
 * Fallback step that ignores the incoming Throwable and issues a fresh fetch for the request,
 * bounded by the request's timeout in milliseconds on the scheduled executor. When the request has
 * a timing label, a TimedCallback is attached with that label and with the clock reading taken
 * just after the fetch is issued.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutLoggingFunction implements Callable2 {
    public final ServiceComponents contextHolder;
    public final AdRequest request;
    public final Dependency fetcher;
    public final AdRequestConfig config;

    public TimeoutLoggingFunction(ServiceComponents serviceComponents, AdRequest adRequest, Dependency dependency, AdRequestConfig requestConfig) {
        this.contextHolder = serviceComponents;
        this.request = adRequest;
        this.fetcher = dependency;
        this.config = requestConfig;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        ServiceComponents serviceComponents = this.contextHolder;
        AdRequest adRequest = this.request;
        Dependency dependency = this.fetcher;
        AdRequestConfig requestConfig = this.config;
        // The cast value is never read, so every failure leads to the same fetch.
        Throwable th = (Throwable) obj;
        MetricsRecorder metricsRecorder = serviceComponents.metricsRecorder;
        AsyncResult enqueue = Preconditions.withTimeout(dependency.fetch(requestConfig, adRequest), adRequest.timeoutMillis, TimeUnit.MILLISECONDS, serviceComponents.scheduledExecutor);
        long elapsedRealtime = ((RealtimeClock) metricsRecorder.clock).elapsedRealtime();
        String str = adRequest.timingLabel;
        if (str != null) {
            // Without a label, no callback is attached and no timing is recorded for this fetch.
            Preconditions.addCallback(enqueue, new TimedCallback(metricsRecorder, str, elapsedRealtime), ExecutorFactory.callbackExecutor);
        }
        return enqueue;
    }
}
