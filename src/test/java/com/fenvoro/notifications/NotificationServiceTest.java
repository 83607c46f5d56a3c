package com.fenvoro.notifications;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.fenvoro.app.NormalActivity;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.NotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A click on a web notification, after the window has closed, brings the app up again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void clickOnAWebNotificationOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NormalActivity> window = Device.open(null);
        // A page posts a notification, as the engine reports it; then the user leaves the app.
        NotificationManager.sInstance.show("p#https://news.test#1", "Breaking", "Read more", false, "", "",
                null, 0L, false, false, null, null, null, null, null);
        window.pause().stop().destroy();
        Device.settle();

        android.app.NotificationManager system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(system).getAllNotifications().get(0);
        // The system delivers the click's broadcast to the app.
        app.sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        Device.settle();
        Device.runJobs();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".START_ACTIVITY", started.getAction());
        assertTrue(Device.launch(started).get() instanceof NormalActivity);
    }
}
