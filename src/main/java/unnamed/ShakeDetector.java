/*
 * Detects shakes from accelerometer events and calls the listener. Each event updates a running
 * gravity estimate and measures how far the reading departs from it on each axis. Readings above
 * the threshold are counted within a window that opens at the first such reading. Events are
 * ignored while mEnabled is false.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private static final float ACCELERATION_THRESHOLD = 8.0f;
    private static final long TIME_THRESHOLD = 2000;
    public final Sensor accelerometer;
    public float[] linearAcceleration = {0.0f, 0.0f, 0.0f};
    public OnShakeListener listener;
    public float[] mGravity = {0.0f, 0.0f, 0.0f};
    /**
     * Starts false, so nothing is detected until a caller sets it to true.
     */
    public boolean mEnabled = false;
    public long lastShakeTime = 0;
    public int shakeCount = 0;
    public final SensorManager sensorManager;

    static {
        ShakeDetector.class.getCanonicalName();
    }

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context, OnShakeListener onShakeListener) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // Type 1 is Sensor.TYPE_ACCELEROMETER; on devices without one the result is null.
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        this.listener = onShakeListener;
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (this.mEnabled) {
            Sensor sensor = sensorEvent.sensor;
            Sensor accelerometer = this.accelerometer;
            if (sensor == accelerometer) {
                // Low-pass filter isolates gravity; what remains is linear acceleration.
                float[] gravity = this.mGravity;
                float[] values = sensorEvent.values;
                // Each step keeps 80% of the old estimate and adds about 20% of the new reading;
                // for example, an old value of 0 and a reading of 9.8 give 1.96.
                gravity[0] = (gravity[0] * 0.8f) + (values[0] * 0.19999999f);
                gravity[1] = (gravity[1] * 0.8f) + (values[1] * 0.19999999f);
                gravity[2] = (gravity[2] * 0.8f) + (values[2] * 0.19999999f);
                this.linearAcceleration[0] = Math.abs(values[0] - this.mGravity[0]);
                this.linearAcceleration[1] = Math.abs(sensorEvent.values[1] - this.mGravity[1]);
                this.linearAcceleration[2] = Math.abs(sensorEvent.values[2] - this.mGravity[2]);
                float max = Math.max(Math.max(this.linearAcceleration[0], this.linearAcceleration[1]), this.linearAcceleration[2]);
                long currentTimeMillis = System.currentTimeMillis();
                // Only the largest axis is compared, in m/s². For example, a reading of 12 against
                // a gravity estimate of 2 on that axis gives 10, which is above 8.
                if (max > ACCELERATION_THRESHOLD) {
                    // The first strong reading opens a window and sets the count to 0; later
                    // strong readings increment it.
                    if (this.lastShakeTime == 0) {
                        this.lastShakeTime = currentTimeMillis;
                        this.shakeCount = 0;
                    } else {
                        this.shakeCount++;
                    }
                    // The listener fires on the second strong reading in a window (count 1). Later
                    // readings push the count past 1, so it fires at most once per window.
                    if (this.shakeCount == 1) {
                        this.listener.onShake();
                    }
                }
                long lastShake = this.lastShakeTime;
                // The window is checked on every accelerometer event and closes once more than
                // 2000 ms have passed since it opened. A strong reading that arrives after 2000 ms
                // still counts toward the old window before it closes here.
                if (lastShake != 0 && currentTimeMillis - lastShake > TIME_THRESHOLD) {
                    this.lastShakeTime = 0;
                }
            }
        }
    }
}
