package com.fenvoro.webappstore;

import android.content.Intent;
import android.net.Uri;

import host.Device;
import host.PageServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's way in: a share link, opened from anywhere, reaches the store window. */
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
}
