// Stand-in for the Play billing library's BillingClientImpl (not served by any registry). Billing
// is not rebuilt: the in-app billing service is never reached, so the client never becomes ready
// and every request answers "billing unavailable"; nothing is ever purchased.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BackoffController extends BillingClient2 {
    /** 0: disconnected, 1: connecting, 2: connected, 3: closed. */
    public int clientState = 0;
    public final Context applicationContext;
    public final BroadcastRegistrar broadcastManager;
    public BillingServiceConnection serviceConnection;
    public final String libraryVersion = "2.0.3";
    public final int childDirected;
    public final int underAgeOfConsent;
    public final boolean enablePendingPurchases;
    public boolean subscriptionsSupported;
    public boolean subscriptionUpdateSupported;
    public boolean extraParamsSupported;
    public boolean iabV9Supported;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;
    public final ResultReceiver resultReceiver;

    public BackoffController(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, ConnectionStateListener listener) {
        this.applicationContext = context.getApplicationContext();
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
        this.enablePendingPurchases = enablePendingPurchases;
        this.broadcastManager = new BroadcastRegistrar(applicationContext, listener);
        this.resultReceiver = new ResultReceiver(uiHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                ResponseResult.Builder builder = ResponseResult.newBuilder();
                builder.responseCode = resultCode;
                builder.debugMessage = BillingHelper.getDebugMessage(resultData, "BillingClient");
                broadcastManager.getListener().onPurchasesUpdated(builder.build(), null);
            }
        };
    }

    public boolean isReady() {
        return clientState == 2;
    }

    @Override
    public void endConnection() {
        clientState = 3;
        broadcastManager.destroy();
        if (serviceConnection != null) {
            applicationContext.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Runs the task off the main thread; when it has not finished within the timeout it is
     * cancelled and onTimeout runs on the main thread. Null when it can't be started.
     */
    public <T> Future<T> executeAsync(Callable<T> task, long timeoutMillis, final Runnable onTimeout) {
        try {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(4);
            }
            final Future<T> future = executor.submit(task);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        BillingHelper.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            BillingHelper.logWarning("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }

    public void postToUi(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public ResponseResult failureResult() {
        return (clientState == 0 || clientState == 3) ? ViewState.SERVICE_DISCONNECTED : ResponseResult.of(6, "An internal error occurred.");
    }

    public void notifyPurchasesFailure(final ResponseResult result) {
        postToUi(new Runnable() {
            @Override
            public void run() {
                broadcastManager.getListener().onPurchasesUpdated(result, null);
            }
        });
    }

    /** The billing service connection; the service's interface is not available here. */
    public class BillingServiceConnection implements ServiceConnection {
        public final BillingSetupCallback listener;

        public BillingServiceConnection(BillingSetupCallback listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BillingHelper.logVerbose("BillingClient", "Billing service connected.");
            clientState = 0;
            postToUi(new Runnable() {
                @Override
                public void run() {
                    listener.handle(ViewState.BILLING_UNAVAILABLE);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingHelper.logWarning("BillingClient", "Billing service disconnected.");
            clientState = 0;
            listener.finish();
        }
    }
}
