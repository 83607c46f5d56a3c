package com.fenvoro.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** A page's camera notification: its tap goes through the dispatcher to the window and brings its tab forward; it goes with its tab. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherActivityTest {

    @Rule public PageServer pages = new PageServer(name -> "Page " + name, "");

    @Test
    public void cameraNotificationBringsItsTabForward() throws Exception {
        MultiTabActivity activity = Device.open(pages.url("a")).get();
        TabManager tabs = activity.getTabManager();
        Tab a = tabs.getActiveTab();
        tabs.addTab(pages.url("b"), false, true);
        Device.settle();
        Tab b = tabs.getActiveTab();
        tabs.setActiveTab(tabs.indexOfTab(a));
        Device.settle();

        // The engine reports that page b uses the camera.
        ReflectionHelpers.callInstanceMethod(PuffinPage.class, b.puffinPage, "onBrowserPageVideoCapturerStateChangedNativeCallback",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DispatcherActivity.class.getName(),
                activity.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

        assertNotSame(b, tabs.getActiveTab());
        Robolectric.buildActivity(DispatcherActivity.class, tap.setClass(activity, DispatcherActivity.class)).setup();
        Device.settle();
        assertSame(b, tabs.getActiveTab());
    }

    @Test
    public void closingTheTabFromTheTabsViewRemovesItsCameraNotification() throws Exception {
        MultiTabActivity activity = Device.open(pages.url("a")).get();
        // The engine reports that page a uses the camera.
        ReflectionHelpers.callInstanceMethod(PuffinPage.class, activity.getTabManager().getActiveTab().puffinPage,
                "onBrowserPageVideoCapturerStateChangedNativeCallback",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // The tabs view: [start page, a]; a card's header holds its title and close button.
        ((PhoneWebPageToolbar) activity.mainView.mToolbar).mGotoTabListButton.performClick();
        Device.settle();
        ViewGroup card = (ViewGroup) activity.chestnutMenuRef.get().allTabsView.bigThumbnailView.mDeckView.getChildAt(1);
        ((ViewGroup) card.getChildAt(1)).getChildAt(1).performClick();
        Device.settle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
