package com.fenvoro.app;

import com.flurry.android.FlurryAgent;

import unnamed.AppLifecycleHandler;
import unnamed.AnalyticsLogger2;
import unnamed.PremiumModeManager;

public class PuffinApplication extends LemonApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// The session flag is set before the analytics agent is built.
		AnalyticsLogger2.sessionStarted = true;
		// Location reporting is turned off before build(), so it applies from the first session.
		FlurryAgent.setReportLocation(false);
		new FlurryAgent.Builder().withLogEnabled(false).build(this, "YOUR_FLURRY_API_KEY");
		// One AppLifecycleHandler observes the lifecycle of every activity in the process.
		registerActivityLifecycleCallbacks(new AppLifecycleHandler(this));
		// The subscription check answers to the one premium mode manager.
		new PremiumModeManager();
	}
}
