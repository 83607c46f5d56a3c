package com.fenvoro.webappstore;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvoro.tab.Tab;

import host.Device;
import host.PageServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's way in: a share link or a store link, opened from anywhere, reaches the store window. */
@RunWith(RobolectricTestRunner.class)
public class WebappStoreActivityTest {

    @Rule public PageServer api = new PageServer()
            .with("api/verifyInvitedInstallation.php", "{\"success\": true, \"data\": {\"verify_result\": false}}".getBytes(StandardCharsets.UTF_8));

    @After
    public void unmap() {
        System.clearProperty("engine.hosts");
    }

    @Test
    public void aShareLinkOpensTheStoreWhichChecksTheInvitation() throws Exception {
        System.setProperty("engine.hosts", "share.webapp-store.example=127.0.0.1:" + api.port());
        Device.prepare();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.webapp-store.example/cs_share/?link=L7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);

        assertTrue(Device.launch(link).get() instanceof WebappStoreActivity);
        assertEquals(1, (int) api.hits.get("api/verifyInvitedInstallation.php"));
        assertTrue(api.queries.get("api/verifyInvitedInstallation.php").get(0).startsWith("linkid=L7&"));
    }

    @Test
    public void aStoreLinkDeliveredToTheOpenStoreLoadsThatStorePage() throws Exception {
        Device.prepare();
        ActivityController<WebappStoreActivity> store = Robolectric.buildActivity(WebappStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebappStoreActivity.class)).setup();
        Device.settle();
        String page = "https://store.webapp-store.example/app/notes";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addCategory(Intent.CATEGORY_BROWSABLE);

        // The system hands the link to the store that runs, which is alone in its task.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(WebappStoreActivity.class.getName(), target.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        store.newIntent(link);
        Device.settle();

        Tab tab = store.get().tabSession.getActiveTab();
        assertEquals(page, tab.getUrl());
        assertEquals("store.webapp-store.example", tab.getDisplayTitle());
    }
}
