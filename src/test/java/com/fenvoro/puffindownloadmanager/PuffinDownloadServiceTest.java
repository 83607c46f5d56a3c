package com.fenvoro.puffindownloadmanager;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Environment;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.PuffinPage;

import host.Device;
import host.PageServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TaskStatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A file a page offers is saved through the download service, as the user picks "download to device". */
@RunWith(RobolectricTestRunner.class)
public class PuffinDownloadServiceTest {

    static final byte[] BODY = "puffin download body 0123456789".getBytes(StandardCharsets.UTF_8);

    /** Serves data.bin; any other path is not found. */
    @Rule public PageServer server = new PageServer().with("data.bin", BODY);

    Application app;
    /** The states the service broadcasts ("PuffinDownloadServiceUpdate", "didUpdate"). */
    final List<TaskStatus> states = new ArrayList<>();

    @Before
    public void application() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The page offers name for download, the user saves it to the device; returns the service's command. */
    Intent saveToDevice(String name) throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MultiTabActivity activity = Device.open(server.url("page.html")).get();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("didUpdate".equals(intent.getStringExtra("eventName"))) {
                    states.add(TaskStatus.fromOrdinal(intent.getIntExtra("state", -1)));
                }
            }
        }, new IntentFilter("PuffinDownloadServiceUpdate"), Context.RECEIVER_NOT_EXPORTED);

        // The engine asks the page to prompt for the download (as its native callback does).
        PuffinPage page = activity.getTabManager().getActiveTab().puffinPage;
        ReflectionHelpers.callInstanceMethod(page, "onBrowserPageNeedShowDownloadPromptNativeCallback",
                ClassParameter.from(String.class, name), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, "application/octet-stream"), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, server.url(name)), ClassParameter.from(String.class, ""),
                ClassParameter.from(long.class, (long) BODY.length), ClassParameter.from(String.class, server.url("page.html")),
                ClassParameter.from(int.class, 1));
        Device.settle();
        AlertDialog where = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(where).clickOnItem(0); // download to the device
        Device.settle();

        Intent command = null;
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            if ("enqueueDownloadRequest".equals(i.getAction())) command = i;
        }
        assertNotNull(command);
        return command;
    }

    @Test
    public void offeredFileIsSavedAndReportedComplete() throws Exception {
        Intent command = saveToDevice("data.bin");

        Robolectric.buildService(PuffinDownloadService.class, command).create().startCommand(0, 1);
        Device.settle();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "data.bin");
        assertArrayEquals(BODY, Files.readAllBytes(saved.toPath()));
        assertEquals(Arrays.asList(TaskStatus.START, TaskStatus.COMPLETE), states);
    }

    @Test
    public void missingFileIsReportedFailed() throws Exception {
        Intent command = saveToDevice("missing.bin");

        Robolectric.buildService(PuffinDownloadService.class, command).create().startCommand(0, 1);
        Device.settle();

        assertEquals(Arrays.asList(TaskStatus.FAILED), states);
    }
}
