package com.fenvoro.tab;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.app.view.PhoneWebPageToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import host.Device;
import host.PageServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuActionEvent;
import unnamed.OpenUrlEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabTest {

    @Rule public PageServer pages = new PageServer(name -> "Web", "<body>x</body>");

    @Test
    public void goingBackFromAWebPageShowsTheStartPageAgain() throws Exception {
        MultiTabActivity activity = Device.open(null).get();
        activity.eventHub.dispatcher.post(new MenuActionEvent(MenuActionEvent.ActionType.NEW_TAB));
        Device.settle();
        Tab tab = activity.getTabManager().getActiveTab();
        activity.eventHub.dispatcher.post(new OpenUrlEvent(pages.url("web")));
        Device.settle();
        assertSame(tab.puffinPage, tab.activeView);
        assertTrue(tab.canNavigateBack());

        tab.goBack();
        Device.settle();
        assertEquals("about:startpage", tab.getUrl());
        assertSame(tab.secondaryView, tab.activeView);
        assertFalse(tab.canNavigateBack());
        assertTrue(tab.canGoForward());
        assertEquals(activity.getString(R.string.default_url),
                ((PhoneWebPageToolbar) activity.mainView.mToolbar).mWebTitleTextView.getText().toString());
    }
}
