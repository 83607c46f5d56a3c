/*
 * Runs a caller-supplied callback after five minutes off the charger, restarting that countdown
 * whenever the plug state is updated. BatteryReceiver turns each battery-change broadcast into an
 * unplugged flag and posts a BatteryRunnable carrying it onto the handler. setPlugged stores the
 * flag and, only while receiverRegistered is true, calls restartTimer, which clears pending
 * handler work and re-arms the delay when the flag is set. cancel clears the handler and
 * unregisters the receiver if it was registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;

public final class BatteryIdleTimer {
    private static final String TAG = BatteryIdleTimer.class.getSimpleName();
    // 5 minutes
    private static final long IDLE_DELAY = 300000;
    public Runnable callback;
    public boolean receiverRegistered = false;
    /**
     * True means the device is not on a charger, as computed in BatteryReceiver; restartTimer arms
     * the callback only while this is true.
     */
    public boolean plugged;
    public Handler handler;
    public final Context context;
    public final BroadcastReceiver batteryReceiver = new BatteryReceiver();

    public BatteryIdleTimer(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
        // new Handler() binds to the Looper of the constructing thread, so the callback runs
        // there, and that thread must have a Looper.
        handler = new Handler();
    }

    public static Handler getHandler(BatteryIdleTimer timer) {
        return timer.handler;
    }

    final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Any other broadcast delivered to this receiver is ignored.
            if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                return;
            }

            // true while the device is not on a charger
            boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;

            // EXTRA_PLUGGED is 0 on battery and positive for a charger, so 0 and the -1 default
            // for a missing extra both give true, while 1 gives false. The flag is handed to the
            // handler rather than applied here.
            getHandler(BatteryIdleTimer.this).post(new BatteryRunnable(this, plugged));
        }
    }

    public static void setPlugged(BatteryIdleTimer timer, boolean plugged) {
        timer.plugged = plugged;

        if (timer.receiverRegistered) {
            // Before the receiver is registered, only the flag is stored and no countdown starts.
            timer.restartTimer();
        }
    }

    public void cancel() {
        // Passing null removes every pending post, including the delayed callback and any queued
        // BatteryRunnable.
        handler.removeCallbacksAndMessages(null);

        if (receiverRegistered) {
            context.unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
    }

    public void restartTimer() {
        // Clearing first means repeated restarts never leave more than one pending callback; when
        // plugged is false, nothing is pending afterwards.
        handler.removeCallbacksAndMessages(null);

        if (plugged) {
            handler.postDelayed(callback, IDLE_DELAY);
        }
    }

}
