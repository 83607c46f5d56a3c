package com.fenvoro.puffindownloadmanager;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Environment;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.PuffinPage;

import host.Device;
import host.PageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AppSingletons;
import unnamed.DownloadServiceClient;
import unnamed.DownloadDao;
import unnamed.DownloadDatabase;
import unnamed.DownloadInfo;
import unnamed.TaskStatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file a page offers is saved through the download service, as the user picks "download to device";
 * the device runs the service's commands as the app sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class PuffinDownloadServiceTest {

    static final byte[] BODY = "puffin download body 0123456789".getBytes(StandardCharsets.UTF_8);
    /** Sent in two halves: the second only once {@link #gate} opens, unless a range asks for it alone. */
    static final byte[] SLOW = new byte[64 * 1024];

    /** Serves data.bin and slow.bin; any other path is not found. */
    @Rule public PageServer server = new PageServer().with("data.bin", BODY);

    Application app;
    HttpServer slow;
    final CountDownLatch gate = new CountDownLatch(1);
    final CountDownLatch served = new CountDownLatch(1);
    /** The states the service broadcasts ("PuffinDownloadServiceUpdate", "didUpdate"), and the download's id. */
    final List<TaskStatus> states = new ArrayList<>();
    long downloadId = -1;

    @Before
    public void application() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Arrays.fill(SLOW, (byte) 'x');
        slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/slow.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.sendResponseHeaders(range == null ? 200 : 206, SLOW.length - from);
            OutputStream out = ex.getResponseBody();
            if (range == null) {
                out.write(SLOW, 0, SLOW.length / 2);
                out.flush();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                from = SLOW.length / 2;
            }
            out.write(SLOW, from, SLOW.length - from);
            ex.close();
            served.countDown();
        });
        slow.start();
    }

    @After
    public void stop() {
        gate.countDown();
        slow.stop(0);
    }

    /** The page offers url for download as name, and the user saves it to the device. */
    void saveToDevice(String name, String url) throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MultiTabActivity activity = Device.open(server.url("page.html")).get();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("didUpdate".equals(intent.getStringExtra("eventName"))) {
                    states.add(TaskStatus.fromOrdinal(intent.getIntExtra("state", -1)));
                    downloadId = intent.getLongExtra("downloadId", -1);
                }
            }
        }, new IntentFilter("PuffinDownloadServiceUpdate"), Context.RECEIVER_NOT_EXPORTED);

        // The engine asks the page to prompt for the download (as its native callback does).
        PuffinPage page = activity.getTabManager().getActiveTab().puffinPage;
        ReflectionHelpers.callInstanceMethod(page, "onBrowserPageNeedShowDownloadPromptNativeCallback",
                ClassParameter.from(String.class, name), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, "application/octet-stream"), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, url), ClassParameter.from(String.class, ""),
                ClassParameter.from(long.class, (long) BODY.length), ClassParameter.from(String.class, server.url("page.html")),
                ClassParameter.from(int.class, 1));
        Device.settle();
        AlertDialog where = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(where).clickOnItem(0); // download to the device
        Device.settle();
    }

    static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /** The app's stored record of the download of url into name. */
    static DownloadInfo record(String name, String url) {
        return DownloadDao.getInstance(false).findByFile(saved(name), url);
    }

    /** The text of the notification shown for the download into name, or null if none is shown. */
    String notification(String name) {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (name.equals(String.valueOf(n.extras.get(Notification.EXTRA_TITLE)))) return String.valueOf(n.extras.get(Notification.EXTRA_TEXT));
        }
        return null;
    }

    @Test
    public void offeredFileIsSavedAndItsRecordCompletes() throws Exception {
        saveToDevice("data.bin", server.url("data.bin"));

        assertArrayEquals(BODY, Files.readAllBytes(saved("data.bin").toPath()));
        assertEquals(Arrays.asList(TaskStatus.START, TaskStatus.COMPLETE), states);
        DownloadInfo record = record("data.bin", server.url("data.bin"));
        assertEquals(TaskStatus.COMPLETE, record.state);
        assertEquals(BODY.length, record.currentSize);
    }

    @Test
    public void missingFileIsReportedFailed() throws Exception {
        saveToDevice("missing.bin", server.url("missing.bin"));

        assertEquals(Arrays.asList(TaskStatus.FAILED), states);
        assertEquals(TaskStatus.FAILED, record("missing.bin", server.url("missing.bin")).state);
    }

    @Test
    public void aDataUrlIsSavedDecodedAndAMalformedOneIsReportedUnsuccessful() throws Exception {
        String url = "data:text/plain,Hello%20world%21";
        saveToDevice("note.txt", url);
        assertEquals("Hello world!", new String(Files.readAllBytes(saved("note.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(TaskStatus.COMPLETE, record("note.txt", url).state);

        saveToDevice("bad.txt", "data:text/plain;base64,SGVsbG8hA"); // one character short
        assertFalse(saved("bad.txt").exists());
        assertEquals(app.getString(com.fenvoro.puffinCloudappsPaid.R.string.download_unsuccessful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDataUrlThatCannotBeWrittenIsReportedUnsuccessfulAndNotRecorded() throws Exception {
        // The storage refuses a name this long, so no file can be written.
        String name = "x".repeat(300) + ".txt";
        saveToDevice(name, "data:text/plain,Hello");
        assertNull(record(name, "data:text/plain,Hello"));
        assertEquals(app.getString(com.fenvoro.puffinCloudappsPaid.R.string.download_unsuccessful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausedDownloadResumesFromWhereItStopped() throws Exception {
        String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.bin";
        saveToDevice("slow.bin", url);
        assertEquals("127.0.0.1", notification("slow.bin")); // its progress, from the host

        new DownloadServiceClient(app).pauseRequest(downloadId);
        Device.settle();
        gate.countDown();
        served.await();
        Thread.sleep(500);
        Device.settle();
        assertNull(notification("slow.bin"));
        assertEquals(SLOW.length / 2, saved("slow.bin").length());
        assertEquals(TaskStatus.START, record("slow.bin", url).state);

        new DownloadServiceClient(app).resumeRequest(downloadId);
        Device.settle();
        assertArrayEquals(SLOW, Files.readAllBytes(saved("slow.bin").toPath()));
        assertEquals(TaskStatus.COMPLETE, record("slow.bin", url).state);
        assertEquals(app.getString(com.fenvoro.puffinCloudappsPaid.R.string.download_complete), notification("slow.bin"));
    }

    @Test
    public void removedDownloadStopsAndLosesItsRecordAndNotification() throws Exception {
        String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.bin";
        saveToDevice("slow.bin", url);
        DownloadInfo record = record("slow.bin", url);

        // The start page's downloads list removes it, as the start page server asks.
        AppSingletons.Holder.INSTANCE.deleteTask((int) record.id);
        Device.settle();
        gate.countDown();
        served.await();
        Thread.sleep(500);
        Device.settle();

        assertNull(DownloadDao.getInstance(false).getTask(record.id));
        assertNull(notification("slow.bin"));
        assertEquals(SLOW.length / 2, saved("slow.bin").length());
        assertFalse(new DownloadDatabase(app).getAllEntries().iterator().hasNext());
    }
}
