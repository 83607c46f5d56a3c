/*
 * Decides once whether the ad-shield feature is on and records the answer in the owning
 * ErrorReporter's enabled field. A first check runs without a lock, and a second runs inside a
 * lock on ErrorReporter.initialized, so only one caller reads the flag and builds the event
 * logger. After the result is stored, the shared gate is opened so that anything waiting on it can
 * go on.
 */
package unnamed;

public final class AdShieldInitializer implements Runnable {
    public final ErrorReporter owner;

    public AdShieldInitializer(ErrorReporter errorReporter) {
        this.owner = errorReporter;
    }

    @Override
    public final void run() {
        if (this.owner.enabled != null) {
            return;
        }
        synchronized (ErrorReporter.initialized) {
            if (this.owner.enabled != null) {
                return;
            }
            boolean booleanValue = false;
            try {
                // If the flag store throws IllegalStateException, the value stays false and the
                // feature is recorded as off.
                booleanValue = PreferenceFlags.instance.flagStore.get(AdFlags.adShieldEnabled).booleanValue();
            } catch (IllegalStateException e) {
            }
            if (booleanValue) {
                try {
                    ErrorReporter.logSink = new EventLogger(ErrorReporter.getConfig(this.owner).appContext, "ADSHIELD", null);
                } catch (Throwable th) {
                    // If the event logger cannot be built, the feature is recorded as off instead
                    // of letting the error escape.
                    booleanValue = false;
                }
            }
            this.owner.enabled = Boolean.valueOf(booleanValue);
            ErrorReporter.initialized.open();
        }
    }
}
