package com.fenvoro.lemonade.mediasession;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvoro.lemonade.BrowserClient;

import engine.ShadowBrowserClient;
import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's media, played from its notification on mobile data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaSessionManagerTest.Media.class)
public class MediaSessionManagerTest {

    /** The engine stand-in's client, also writing down the media actions it is sent. */
    @DoNotInstrument
    @Implements(BrowserClient.class)
    public static class Media extends ShadowBrowserClient {
        static final List<Integer> actions = new ArrayList<>();

        @Implementation
        protected void dmsa(int action) {
            actions.add(action);
        }
    }

    @Rule public PageServer server = new PageServer(name -> "Song", "<body><audio src=song.mp3></audio></body>");

    @Test
    public void playOnMobileDataAsksFirstAndPlaysOnceAccepted() throws Exception {
        Media.actions.clear();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The engine client, which holds the media session manager, is made for this application.
        BrowserClient.instance = null;
        unnamed.NotificationManager.sInstance = null;
        Device.open(server.url("song.html"));

        // The engine reports the page's paused media, which offers play and pause.
        ReflectionHelpers.callInstanceMethod(BrowserClient.instance, "onMediaSessionInfoChangedNativeCallback",
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(String.class, server.base()), ClassParameter.from(String.class, "Song"),
                ClassParameter.from(String.class, ""), ClassParameter.from(String.class, ""),
                ClassParameter.from(Bitmap.class, null), ClassParameter.from(int[].class, new int[] {0, 1}));
        Device.settle();

        // The user taps Play in the media notification.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification media = shadowOf(notifications).getAllNotifications().get(0);
        Notification.Action play = Arrays.stream(media.actions).filter(a -> "Play".contentEquals(a.title)).findFirst().get();
        play.actionIntent.send();
        Device.settle();
        assertEquals(Arrays.asList(), Media.actions);

        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaSessionManager.WarningActivity.class.getName(), warning.getComponent().getClassName());
        Robolectric.buildActivity(MediaSessionManager.WarningActivity.class, warning).setup();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();

        assertEquals(Arrays.asList(0), Media.actions);
    }
}
