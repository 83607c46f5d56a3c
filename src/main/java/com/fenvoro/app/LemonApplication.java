/*
 * Application entry point that may swap the base context for one with a density taken from
 * manifest metadata. On creation it initializes Chromium's ApplicationStatus and publishes itself
 * as LemonUtilities.sApplicationContext.
 */
package com.fenvoro.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvoro.lemonade.LemonUtilities;

import org.chromium.base.ApplicationStatus;

import unnamed.LogUtil2;

public class LemonApplication extends Application {

	static {
		String className = LemonApplication.class.getCanonicalName();
	}

	@Override
	public void attachBaseContext(Context base) {
		Context context = base;
		try {
			final int forceDensityDpi = base.getPackageManager().getApplicationInfo(
					base.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("force_density_dpi");
			// Bundle.getInt returns 0 for a missing key, so 0 keeps the unmodified base context.
			if (forceDensityDpi != 0) {
				context = LemonUtilities.withDensityDpi(base, forceDensityDpi);
			}
		} catch (final PackageManager.NameNotFoundException ignored) {
		}
		super.attachBaseContext(context);
	}

	@Override
	public void onCreate() {

		super.onCreate();
		ApplicationStatus.initialize(this);
		LogUtil2.d("setContext sApplicationContext=", this);
		// Published before hasVersionChanged runs, so code reached from that call can read the
		// application context.
		LemonUtilities.sApplicationContext = this;
		LemonUtilities.hasVersionChanged(this);
	}

}
