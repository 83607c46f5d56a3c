package com.fenvoro.app;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.fenvoro.app.ad.DefaultAdsFragment;

import host.Device;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.DailyUsageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The free build's window: the daily usage limit that the server's preferences set, and its ad. */
@RunWith(RobolectricTestRunner.class)
public class FreeNormalActivityTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private long openedAt;

    @After
    public void clearPrefs() {
        System.clearProperty("engine.prefs");
    }

    /** Starts the free window as its launcher would, with a daily limit of a minute, hints hints and an ad every interval seconds. */
    private FreeNormalActivity open(int hints, int interval) throws Exception {
        File prefs = folder.newFile("prefs.json");
        Files.write(prefs.toPath(), ("{\"daily_usage_limit\":[\"60\"],\"daily_usage_hint_count\":[\"" + hints
                + "\"],\"rewarded_ad_interval\":[\"" + interval + "\"]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("engine.prefs", prefs.getPath());
        Device.prepare();
        openedAt = SystemClock.uptimeMillis();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), FreeNormalActivity.class);
        FreeNormalActivity activity = Robolectric.buildActivity(FreeNormalActivity.class, intent).setup().get();
        Device.settle();
        return activity;
    }

    /** Runs the clock on to the given second of use since the window opened (opening took some). */
    private void useTill(int second) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, openedAt + second * 1000L - SystemClock.uptimeMillis())));
    }

    private static DefaultAdsFragment adOf(FreeNormalActivity activity) {
        return (DefaultAdsFragment) activity.getSupportFragmentManager().findFragmentByTag("DefaultAdsFragment");
    }

    @Test
    public void theHintsAdClosesAfterItsCountdownAndBrowsingGoesOn() throws Exception {
        FreeNormalActivity activity = open(1, 1);

        useTill(61);
        DefaultAdsFragment ad = adOf(activity);
        assertNotNull(ad);
        ad.mBtClose.performClick();
        assertNotNull("no close before the countdown ends", adOf(activity));

        useTill(72);
        adOf(activity).mBtClose.performClick();
        useTill(73);

        assertNull(adOf(activity));
        assertFalse(activity.hasBackStackEntries());
        DailyUsageTracker tracker = DailyUsageTracker.sInstance;
        assertEquals("the hint is spent", 0, tracker.remainingHints);
        assertFalse(tracker.isBlockedNow());
    }

    @Test
    public void withNoHintsTheBlockIsDueAfterTheDailyLimitAndNotBefore() throws Exception {
        FreeNormalActivity activity = open(0, 1);

        useTill(59);
        assertNull(adOf(activity));
        assertFalse(DailyUsageTracker.sInstance.isHintOrBlockDue());

        useTill(61);
        assertNotNull(adOf(activity));
        assertTrue(DailyUsageTracker.sInstance.isBlockedNow());
        assertTrue(DailyUsageTracker.sInstance.isHintOrBlockDue());
    }

    @Test
    public void withTheAdIntervalLongerThanTheLimitTheHintShowsOnceTheIntervalHasPassed() throws Exception {
        FreeNormalActivity activity = open(1, 120);
        AppSettings.sInstance.recordAdShowtime("DAILY_USAGE"); // the hint's ad was shown just now
        String shown = AppSettings.sInstance.buildAdShowtimeKey("DAILY_USAGE");

        useTill(61);
        assertNull("the interval has not passed", adOf(activity));

        // Two minutes pass on the wall clock, which the interval is measured by.
        AppSettings.sInstance.putLong(shown, AppSettings.sInstance.prefs.getLong(shown, 0) - 120_000);
        useTill(63);
        assertNotNull(adOf(activity));
    }
}
