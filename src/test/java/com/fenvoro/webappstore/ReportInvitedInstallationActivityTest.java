package com.fenvoro.webappstore;

import android.content.Intent;
import android.net.Uri;

import com.fenvoro.puffinCloudappsPaid.R;

import host.Device;
import host.PageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An invitation link opens the store, which verifies it with the store's API; the report screen then reports the installation. */
@RunWith(RobolectricTestRunner.class)
public class ReportInvitedInstallationActivityTest {

    @Rule public PageServer api = new PageServer()
            .with("api/verifyInvitedInstallation.php", bytes("{\"success\": true, \"data\": {\"verify_result\": true, \"invite_sender_name\": \"Ann\"}}"))
            .with("api/reportInvitedInstallation.php", bytes("{\"success\": true}"));

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Before
    public void mapTheStoreHosts() {
        System.setProperty("engine.hosts", "share.webapp-store.example=127.0.0.1:" + api.port());
    }

    @After
    public void unmap() {
        System.clearProperty("engine.hosts");
    }

    /** Opens the store from an invitation link and returns the report screen that the verified invitation starts. */
    ReportInvitedInstallationActivity openInvitation() throws Exception {
        Device.prepare();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.webapp-store.example/cs_share/?link=L7"))
                .setClass(RuntimeEnvironment.getApplication(), WebappStoreActivity.class);
        WebappStoreActivity store = Robolectric.buildActivity(WebappStoreActivity.class, link).setup().get();
        Device.settle();
        assertEquals("linkid=L7&deviceId=" + com.fenvoro.lemonade.LemonUtilities.getDeviceId(),
                api.queries.get("api/verifyInvitedInstallation.php").get(0));
        Intent report = shadowOf(store).getNextStartedActivity();
        assertEquals(ReportInvitedInstallationActivity.class.getName(), report.getComponent().getClassName());
        ReportInvitedInstallationActivity activity = Robolectric.buildActivity(ReportInvitedInstallationActivity.class, report).setup().get();
        assertTrue(activity.descriptionView.getText().toString().contains("Ann"));
        return activity;
    }

    @Test
    public void aVerifiedInvitationReportsTheInstallation() throws Exception {
        ReportInvitedInstallationActivity activity = openInvitation();
        activity.emailInput.setText("ann@example.com");
        activity.confirmEmailInput.setText("ann@example.com");
        activity.submitButton.performClick();
        Device.settle();
        assertEquals(1, (int) api.hits.get("api/reportInvitedInstallation.php"));
        assertEquals(activity.getString(R.string.report_invited_installation_succeeded), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyEmailIsNotReported() throws Exception {
        ReportInvitedInstallationActivity activity = openInvitation();
        activity.submitButton.performClick();
        Device.settle();
        assertNull(api.hits.get("api/reportInvitedInstallation.php"));
        assertEquals("Please confirm your email is input correctly.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
