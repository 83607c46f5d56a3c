/*
 * Builds a Bundle of fingerprint values and wraps it in a BundleResult. It prefers the tracker's
 * stored snapshot and writes that snapshot's non-null fingerprints back into settings; without a
 * snapshot it uses the values already in settings. The wrapped bundle is null when there is no
 * tracker, when both fingerprint kinds are disabled, or when no enabled value is present.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class FingerprintBundleCallable implements Callable {
	public final ResultProvider provider;

	public FingerprintBundleCallable(ResultProvider provider) {
		this.provider = provider;
	}

	@Override
	public final Object call() {
		ResultProvider owner = this.provider;
		ServiceRegistry registry = ServiceRegistry.instance;
		RegistryComponent component = registry.component;
		FingerprintTracker tracker = registry.settingsProvider.getSettings().getFingerprintTracker();
		Bundle result = null;
		if (tracker != null && (!ServiceRegistry.instance.settingsProvider.getSettings().isFingerprintDisabled()
				|| !ServiceRegistry.instance.settingsProvider.getSettings().isVerticalFingerprintDisabled())) {
			// The tracker is woken before its snapshot store is read.
			if (tracker.asleep) {
				tracker.wakeup();
			}
			FingerprintSnapshot snapshot = tracker.snapshotStore.getSnapshot(tracker.snapshotKey);
			String fingerprint;
			String secondaryFingerprint;
			String verticalFingerprint;
			if (snapshot != null) {
				fingerprint = snapshot.fingerprint;
				secondaryFingerprint = snapshot.secondaryFingerprint;
				verticalFingerprint = snapshot.verticalFingerprint;
				if (fingerprint != null) {
					ServiceRegistry.instance.settingsProvider.getSettings().setFingerprint(fingerprint);
				}

				if (verticalFingerprint != null) {
					ServiceRegistry.instance.settingsProvider.getSettings().setVerticalFingerprint(verticalFingerprint);
				}
			} else {
				fingerprint = ServiceRegistry.instance.settingsProvider.getSettings().getFingerprint();
				verticalFingerprint = ServiceRegistry.instance.settingsProvider.getSettings().getVerticalFingerprint();
				// With no snapshot there is no secondary value, so a non-null fingerprint also
				// puts "v_fp" with a null value, because it never equals null.
				secondaryFingerprint = null;
			}

			Bundle bundle = new Bundle(1);
			if (verticalFingerprint != null && !ServiceRegistry.instance.settingsProvider.getSettings().isVerticalFingerprintDisabled()) {
				bundle.putString("v_fp_vertical", verticalFingerprint);
			}

			if (fingerprint != null && !ServiceRegistry.instance.settingsProvider.getSettings().isFingerprintDisabled()) {
				bundle.putString("fingerprint", fingerprint);
				// "v_fp" is added only when the secondary value differs from the main fingerprint.
				if (!fingerprint.equals(secondaryFingerprint)) {
					bundle.putString("v_fp", secondaryFingerprint);
				}
			}

			// An empty bundle is reported as a null result, not an empty one.
			if (!bundle.isEmpty()) {
				result = bundle;
			}
		}

		return new BundleResult(result);
	}
}
