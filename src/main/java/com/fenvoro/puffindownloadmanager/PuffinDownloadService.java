/*
 * Runs file downloads as an Android service: intents to onStartCommand enqueue, pause, resume,
 * delete, resume interrupted or cancel tagged downloads, and each DownloadTask runs on a
 * four-thread pool and reports back through the listener callbacks. Each callback writes progress
 * to DownloadDatabase and broadcasts the new state inside the app's own package, then posts
 * notification and list changes to the UI thread with runOnUiThread. The downloads list, the
 * notifications map and foregroundId are shared state that the methods changing them assert is
 * touched only on the UI thread. At most one notification holds the foreground at a time. After
 * every command and every completed or failed download, stopServiceIfIdle stops the service once
 * no entries remain.
 */
package com.fenvoro.puffindownloadmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.fenvoro.lemonade.BrowserClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.base.ThreadUtils;

import unnamed.DownloadDatabase;
import unnamed.DownloadEntry;
import unnamed.DownloadNotifications;
import unnamed.DownloadTask;
import unnamed.LogUtil2;
import unnamed.NotificationIds;
import unnamed.TaskStatus;

/**
 * Passes itself as the listener to every DownloadTask it creates, so progress, start, failure and
 * completion come back to these callbacks.
 */
public class PuffinDownloadService extends Service implements DownloadTask.Listener {
    public static final String LOGTAG = PuffinDownloadService.class.getName();

    static {
        // The static initializer loads the native library when the class is first initialised,
        // before any instance exists.
        System.loadLibrary("puffin");
    }

    /**
     * At most four downloads transfer at once; further tasks wait in the executor's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * The entries this service currently owns, including paused ones; stopServiceIfIdle stops the
     * service only when this is empty, and findDownload searches it by id.
     */
    public final ArrayList<DownloadEntry> downloads = new ArrayList<>();
    /**
     * Keyed by download id, or by -10 for the notice shown while interrupted downloads are
     * resumed; weak references let a notification be collected, and updateForegroundNotification
     * prunes the cleared ones.
     */
    public final ArrayMap<Integer, WeakReference<Notification>> notifications =
            new ArrayMap<>();
    /**
     * Key of the notification holding the foreground, or null when there is none.
     */
    public @Nullable
    Integer foregroundId;
    public DownloadDatabase downloadDatabase;

    // Moves the first notification that is still alive to the foreground, dropping collected ones.
    public final void updateForegroundNotification() {
        // Asserted because the map and foregroundId are shared with the other UI-thread methods.
        ThreadUtils.assertOnUiThread();

        // Releasing the current foreground first also removes its map entry, so the loop below
        // picks a different notification.
        stopForegroundNotification();

        if (notifications.isEmpty()) {
            return;
        }

        Notification notification = null;
        int key = 0;

        ArrayList<Integer> keysToRemove = new ArrayList<>();

        // The first live entry in the map's iteration order wins; cleared entries met before it
        // are marked for removal, while entries after it are not checked.
        for (ArrayMap.Entry<Integer, WeakReference<Notification>> entry : notifications.entrySet()) {
            if (entry.getValue().get() != null) {
                key = entry.getKey();
                notification = entry.getValue().get();
                break;
            } else {
                keysToRemove.add(entry.getKey());
            }
        }

        // Removal happens after the loop so the map is not changed while its entry set is being
        // iterated.
        for (int keyToRemove : keysToRemove) {
            notifications.remove(keyToRemove);
        }

        // If every reference was cleared, nothing is promoted and foregroundId stays null.
        if (notification != null) {
            startForeground(
                    NotificationIds.get("Download", key),
                    notification);
            // The map key is stored, not the NotificationIds value, so later lookups and removals
            // use the same key.
            foregroundId = key;
        }
    }

    // Removes the notification shown while interrupted downloads are being resumed.
    public final void cancelInterruptedNotification() {
        // Acts only while the -10 resume notice holds the foreground; otherwise it is left alone.
        if (foregroundId != null && foregroundId == -10) {
            stopForegroundNotification();

            NotificationManager mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Detaching leaves the notice visible, so it is cancelled explicitly here.
            mNotificationManager.cancel(
                    NotificationIds.get("Download", -10));
        }
    }

    public final void stopForegroundNotification() {
        ThreadUtils.assertOnUiThread();

        if (foregroundId == null) {
            return;
        }

        // Dropping the entry keeps the same notification from being promoted again by
        // updateForegroundNotification.
        if (notifications.containsKey(foregroundId)) {
            notifications.remove(foregroundId);
        }

        // From N on, STOP_FOREGROUND_DETACH keeps the notification shown but unties it from the
        // service; older releases use stopForeground(false), which also leaves it shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(false);
        }
        foregroundId = null;
    }

    public final void stopServiceIfIdle() {
        ThreadUtils.assertOnUiThread();

        // Paused entries stay in the list, so they keep the service running.
        if (downloads.size() == 0) {
            stopForegroundNotification();
            stopSelf();
        }
    }

    public final void showForegroundNotification(int id, Notification notification) {
        ThreadUtils.assertOnUiThread();
        // While one notification holds the foreground, later calls are ignored entirely: the new
        // notification is neither shown nor recorded in the map.
        if (foregroundId != null)
            return;
        startForeground(NotificationIds.get("Download", id),
                notification);

        notifications.put(id, new WeakReference<>(notification));
        foregroundId = id;
    }

    @Override
    public void onDownloadProgress(final DownloadEntry entry, final long currentSize, final long totalSize) {

        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; the cast truncates, so 99.9 becomes
        // 99, and an unknown or zero total leaves 0.
        int progress = 0;
        if (totalSize > 0) {
            progress = (int) (((double) currentSize / (double) totalSize) * 100.);
        }

        // The database write and broadcast run on the calling thread; only the notification work
        // is posted, since showForegroundNotification asserts the UI thread.
        downloadDatabase.updateProgress(entry.id, currentSize, totalSize, null);
        sendUpdateBroadcast(entry, currentSize, totalSize, TaskStatus.IN_PROGRESS);

        final int fprogress = progress;
        ThreadUtils.runOnUiThread(() -> {
            if (entry.request.showNotification) {
                Notification notification =
                        DownloadNotifications.buildProgressNotification(
                                getApplicationContext(), (int) entry.id,
                                entry.request.webpageDownloadUri, fprogress,
                                new File(entry.request.destinationUri.getPath()),
                                entry.request.incognito, entry.startTime);
                showForegroundNotification((int) entry.id, notification);
            }
        });
    }

    @Override
    public void onDownloadStarted(final DownloadEntry entry, final long currentSize, final long totalSize, String etag) {
        // The etag is stored with the initial sizes; resumed entries later copy an etag from the
        // rows that getAllEntries returns.
        downloadDatabase.updateProgress(entry.id, currentSize, totalSize, etag);
        sendUpdateBroadcast(entry, currentSize, totalSize, TaskStatus.START);

        ThreadUtils.runOnUiThread(() -> {
            if (entry.request.showNotification) {
                // The first real start replaces the -10 notice shown while interrupted downloads
                // are resumed.
                cancelInterruptedNotification();

                Notification notification =
                        DownloadNotifications.buildProgressNotification(
                                getApplicationContext(), (int) entry.id,
                                entry.request.uri, 0,
                                new File(entry.request.destinationUri.getPath()),
                                entry.request.incognito, System.currentTimeMillis());
                showForegroundNotification((int) entry.id, notification);
            }
        });
    }

    @Override
    public void onDownloadFailed(final DownloadEntry entry, final long currentSize, final long totalSize, Throwable e) {
        // No database update here, and removeDownload is called with keepEntry true, so the row
        // survives for a later resumeInterruptedDownload.
        sendUpdateBroadcast(entry, currentSize, totalSize, TaskStatus.FAILED);

        ThreadUtils.runOnUiThread(() -> {
            removeDownload(entry, true);
            if (entry.request.showNotification) {
                cancelInterruptedNotification();

                DownloadNotifications.showDownloadNotification(
                        getApplicationContext(), (int) entry.id, 2, null, null,
                        new File(entry.request.destinationUri.getPath()),
                        entry.request.incognito, System.currentTimeMillis());
                // If the failed entry held the foreground, this releases it and promotes the next
                // live notification.
                updateForegroundNotification();
            }
            stopServiceIfIdle();
        });
    }

    public final void sendUpdateBroadcast(final DownloadEntry entry, final long currentSize, final long totalSize, TaskStatus status) {

        // Receivers match on this action; setPackage limits delivery to this app, and state is
        // sent as the TaskStatus ordinal, so reordering that enum changes the values receivers
        // see.
        Intent i = new Intent("PuffinDownloadServiceUpdate");
        i.putExtra("eventName", "didUpdate");
        i.putExtra("downloadId", entry.id);
        i.putExtra("currentSize", currentSize);
        i.putExtra("totalSize", totalSize);
        i.putExtra("state", status.ordinal());
        i.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(i);
    }

    /**
     * keepEntry true, used on failure, keeps the database row; false, used on completion, deletes
     * it.
     */
    public final void removeDownload(final DownloadEntry it, boolean keepEntry) {
        ThreadUtils.assertOnUiThread();

        // The willRemove broadcast goes out before the entry leaves the list.
        Intent i = new Intent("PuffinDownloadServiceUpdate");
        i.putExtra("eventName", "willRemove");
        i.putExtra("downloadId", it.id);
        i.setPackage(getApplicationContext().getPackageName());
        getApplicationContext().sendBroadcast(i);

        downloads.remove(it);
        if (!keepEntry) {
            downloadDatabase.removeEntry(it.id);
        }
    }

    @Override
    public void onDownloadCompleted(final DownloadEntry entry, final long currentSize, final long totalSize) {
        sendUpdateBroadcast(entry, currentSize, totalSize, TaskStatus.COMPLETE);

        ThreadUtils.runOnUiThread(() -> {
            // A completed download loses both its list entry and its database row.
            removeDownload(entry, false);
            if (entry.request.showNotification) {
                DownloadNotifications.buildCompleteNotification(getApplicationContext(), (int) entry.id,
                        new File(entry.request.destinationUri.getPath()), entry.request.incognito, System.currentTimeMillis());
                updateForegroundNotification();
            }
            stopServiceIfIdle();
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns a plain Binder with no methods of its own; commands arrive through
        // onStartCommand intents.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened here and closed in onDestroy, so every callback and command in between can use
        // it.
        this.downloadDatabase = new DownloadDatabase(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        downloadDatabase.close();
        // shutdown accepts no new tasks but does not interrupt those already submitted.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent; in that case nothing is
        // run and no idle check is made.
        if (intent != null) {
            String action = intent.getAction();

            if (action.equals("enqueueDownloadRequest") && intent.hasExtra("id") && intent.hasExtra("request")) {
                ThreadUtils.assertOnUiThread();
                long id = intent.getLongExtra("id", -1);
                DownloadEntry entry = new DownloadEntry(id, (PuffinDownloadRequest) intent.getParcelableExtra("request"));
                DownloadTask task = new DownloadTask(getApplicationContext(), entry, this, 1000);

                // Added before the task runs, so findDownload sees it at once and the idle check
                // below does not stop the service.
                downloads.add(entry);
                executor.execute(task);
            } else if (action.equals("pauseDownloadRequest") && intent.hasExtra("id")) {
                ThreadUtils.assertOnUiThread();
                long id = intent.getLongExtra("id", -1);
                DownloadEntry it = findDownload(id);
                if (it != null) {
                    // The foreground is released and reassigned before pausing; the paused entry's
                    // own notification is then cancelled in a later UI-loop turn through
                    // postOnUiThread.
                    updateForegroundNotification();

                    it.pause();
                    ThreadUtils.postOnUiThread(() -> {
                        NotificationManager mNotificationManager =
                                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(
                                NotificationIds.get("Download", (int) it.id));
                    });
                }
            } else if (action.equals("resumeDownloadRequest") && intent.hasExtra("id")) {
                ThreadUtils.assertOnUiThread();

                long id = intent.getLongExtra("id", -1);
                // Only entries still in the list, such as ones paused in this process, can be
                // resumed; unknown ids are ignored.
                DownloadEntry it = findDownload(id);
                if (it != null) {
                    // The flag is cleared before a fresh task is created for the same entry, which
                    // a pause left in the list.
                    it.paused = false;
                    DownloadTask task = new DownloadTask(getApplicationContext(), it, this, 1000);

                    executor.execute(task);
                }
            } else if (action.equals("deleteDownloadRequest") && intent.hasExtra("id")) {
                ThreadUtils.assertOnUiThread();

                final long id = intent.getLongExtra("id", -1);
                DownloadEntry it = findDownload(id);
                if (it != null) {
                    // The entry is paused, then dropped from both the list and the database;
                    // unlike removeDownload, no willRemove broadcast is sent.
                    it.pause();

                    downloads.remove(it);
                    downloadDatabase.removeEntry(id);

                    updateForegroundNotification();

                    ThreadUtils.postOnUiThread(() -> {
                        NotificationManager mNotificationManager =
                                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(
                                NotificationIds.get("Download", (int) it.id));
                    });
                }
            } else if (action.equals("resumeInterruptedDownload")) {
                ThreadUtils.assertOnUiThread();
                boolean resumed = false;
                Context context = getApplicationContext();
                // The start notice under key -10 holds the foreground while rows are scanned; the
                // first onDownloadStarted or onDownloadFailed for a download that shows
                // notifications cancels it.
                showForegroundNotification(-10, DownloadNotifications.buildStartNotification(context));

                Iterable<DownloadEntry> entries = downloadDatabase.getAllEntries();
                for (DownloadEntry it : entries) {

                    // A row with no request cannot be rebuilt, so it is deleted and skipped.
                    if (it.request == null) {
                        downloadDatabase.removeEntry(it.id);
                        continue;
                    }

                    // Rows whose id is already in the list are running in this process and are not
                    // started twice.
                    if (findDownload(it.id) == null) {
                        Intent i = new Intent("PuffinDownloadServiceUpdate");
                        i.putExtra("eventName", "willResumeInterrupted");
                        i.putExtra("downloadId", it.id);
                        i.putExtra("request", it.request);
                        i.setPackage(getApplicationContext().getPackageName());
                        getApplicationContext().sendBroadcast(i);

                        Uri uri = null;

                        BrowserClient browserClient = BrowserClient.instance;
                        if (browserClient != null) {
                            // Asks the proxy pool for a URL to the original page download; an
                            // empty answer, or no BrowserClient, falls back to webpageDownloadUri.
                            String proxyUrl = browserClient.getDownloadProxyPool().requestDownload(browserClient.getServerHost(), browserClient.getServerPort(), it.request.webpageDownloadUri.toString());
                            LogUtil2.DOWNLOAD("proxyUrl: ", proxyUrl);
                            if (!proxyUrl.isEmpty()) {
                                uri = Uri.parse(proxyUrl);
                            }
                        }
                        if (uri == null) {
                            uri = it.request.webpageDownloadUri;
                        }

                        // Headers are copied into a new map, so the rebuilt request does not share
                        // the stored request's map.
                        Map<String, String> map = new ArrayMap<>();
                        for (Map.Entry<String, String> entry : it.request.headers.entrySet()) {
                            map.put(entry.getKey(), entry.getValue());
                        }

                        PuffinDownloadRequest puffinDownloadRequest = new PuffinDownloadRequest(
                                uri,
                                it.request.destinationUri,
                                it.request.webpageDownloadUri,
                                it.request.mimeType,
                                it.request.title,
                                it.request.showNotification,
                                map,
                                false,
                                it.request.tag,
                                null);

                        DownloadEntry entry = new DownloadEntry(it.id, puffinDownloadRequest);
                        // Carries the stored offset, size, etag and start time over from the
                        // database row into the fresh entry.
                        entry.start = it.start;
                        entry.size = it.size;
                        entry.etag = it.etag;
                        entry.startTime = it.startTime;

                        DownloadTask task = new DownloadTask(context, entry,
                                this, 1000);

                        downloads.add(entry);
                        executor.execute(task);
                        resumed = true;
                    }
                }

                if(!resumed) {
                    stopServiceIfIdle();
                }
            } else if (action.equals("cancelResumableDownloadRequest") && intent.hasExtra("tag")) {
                ThreadUtils.assertOnUiThread();
                String tag = intent.getStringExtra("tag");

                if (tag != null && !tag.isEmpty()) {
                    DownloadDatabase dbHelper = downloadDatabase;
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // Scans every row; the first one whose request tag equals the given tag is
                    // deleted and the loop stops, so at most one row goes per command, and no
                    // in-memory entry is touched.
                    ArrayList<DownloadEntry> entries = dbHelper.queryEntries(db, null, null);
                    Iterator<DownloadEntry> it = entries.iterator();

                    while (it.hasNext()) {
                        DownloadEntry match = it.next();
                        if (match.request != null && match.request.tag != null && match.request.tag.equals(tag)) {
                            // Define 'where' part of query.
                            String selection = "_id = ?";
                            long id = match.id;

                            // Specify arguments in placeholder order.
                            String[] selectionArgs = {String.valueOf(id)};

                            // Issue SQL statement.
                            db.delete("downloads", selection, selectionArgs);
                            break;
                        }
                    }
                }
            }

            // Runs after every action with a non-null intent, including unrecognised ones.
            stopServiceIfIdle();
        }
        // START_STICKY asks the system to recreate the service after its process is killed,
        // redelivering a null intent.
        return START_STICKY;
    }

    public final @Nullable
    DownloadEntry findDownload(long id) {
        // Linear search that returns the first entry with a matching id, or null when none
        // matches.
        Iterator<DownloadEntry> it = downloads.iterator();
        while (it.hasNext()) {
            DownloadEntry e = it.next();
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }
}
