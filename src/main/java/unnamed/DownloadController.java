/*
 * Starts, tracks, cancels and opens file downloads. A remote file first gets a DownloadInfo record
 * in a DownloadDao. It is then handed to a DownloadServiceClient as a PuffinDownloadRequest tagged
 * with that record's id, and the id the service returns becomes the key in activeDownloads. A
 * data: URL skips the service: it is decoded, written straight to disk and recorded as complete.
 * The entry points that write storage first ask for the write-storage permission and do their work
 * in the grant callback. Each service client lives for one operation and is closed through
 * closeScope.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.puffindownloadmanager.PuffinDownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class DownloadController implements DownloadEventReceiver.DownloadDelegate {
  public static final String LOGTAG = "";

  public final DownloadEventListener eventListener;
  public final Context mContext;
  /**
   * Keyed by the id that enqueueRequest returns, not by the DownloadInfo id; writes and iteration
   * lock on the map itself.
   */
  public final Map<Long, DownloadEntry> activeDownloads = new ArrayMap<>();
  /**
   * Built with no looper argument, so it binds to the looper of the thread that constructs the
   * controller.
   */
  public final Handler mHandler = new Handler();

  /**
   * Each construction registers another DownloadEventReceiver on the given context, with this
   * controller as its delegate.
   */
  public DownloadController(Context context, DownloadEventListener eventListener) {
    mContext = context;
    this.eventListener = eventListener;
    // From Android 13 an app's own receiver must say it is not exported (required from target 34).
    if (Build.VERSION.SDK_INT >= 33) {
      context.registerReceiver(new DownloadEventReceiver(this),
              new IntentFilter("PuffinDownloadServiceUpdate"), Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(new DownloadEventReceiver(this),
              new IntentFilter("PuffinDownloadServiceUpdate"));
    }
  }

  /**
   * Static accessor for the context; the two below do the same for the listener and the handler.
   */
  public static Context getContext(DownloadController controller) {
    return controller.mContext;
  }

  public static DownloadEventListener getEventListener(DownloadController controller) {
    return controller.eventListener;
  }

  public static Handler getHandler(DownloadController controller) {
    return controller.mHandler;
  }

  /**
   * Here downloadId is a DownloadInfo record id, not a service id. Every tracked entry whose
   * record has that id has its service request deleted by its map key. Then the resumable request
   * tagged makeTag(downloadId), the same tag startFileDownload gave it, is cancelled.
   */
  public void cancelDownload(long downloadId) {
    DownloadServiceClient resource = new DownloadServiceClient(mContext);
    Throwable failure = null;
    try {
      synchronized (activeDownloads) {
        for (Map.Entry<Long, DownloadEntry> entry : activeDownloads.entrySet()) {
          if (entry.getValue().info.id == downloadId) {
            resource.deleteRequest(entry.getKey());
          }
        }
      }

      resource.cancelResumableRequest(makeTag(downloadId));
    } catch (Throwable t) {
      failure = t;
      // The throwable is rethrown unchanged; it is recorded only so closeScope can attach a close
      // failure to it as suppressed.
      throw t;
    } finally {
      closeScope(resource, failure);
    }
  }

  // Closes the scope; a failure while closing is kept as suppressed when another one is already propagating.
  private static void closeScope(DownloadServiceClient resource, Throwable failure) {
    if (failure != null) {
      try {
        resource.close();
      } catch (Throwable t) {
        failure.addSuppressed(t);
      }
    } else {
      // Nothing is propagating here, so a close failure becomes the caller's exception.
      resource.close();
    }
  }

  /**
   * For record id 42 this gives "DownloadController#42", which is the tag startFileDownload sets
   * and cancelDownload cancels by.
   */
  public final String makeTag(long downloadId) {
    return DownloadController.class.getSimpleName() + "#" + downloadId;
  }

  /**
   * Takes the service id, which is the map key. If the download is tracked and a BrowserClient
   * exists, the record's referrer and lastModified are passed to the proxy pool's release. The
   * entry is removed either way.
   */
  public void removeDownload(long downloadId) {
    synchronized (activeDownloads) {
      final DownloadEntry entry = activeDownloads.get(downloadId);
      if (entry != null && BrowserClient.instance != null) {
        BrowserClient.instance.getDownloadProxyPool().release(entry.info.referrer, (int) entry.info.lastModified);
      }
      activeDownloads.remove(downloadId);
    }
  }

  @NonNull
  public final File getDownloadFile(CloudFile cloudFile, String mimeType) {
    String directory = null;
    String filename;
    if (cloudFile.storage == CloudFile.StorageLocation.SD_CARD) {
      directory = LemonUtilities.getStoragePath();
    }
    // Fall back to the public downloads directory when no SD card path is available.
    if (directory == null) {
      directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
    // For a stored name "docs/report.pdf", baseName gives "report.pdf"; an empty stored name is
    // guessed from the URL instead.
    filename = cloudFile.filename.isEmpty() ? URLUtil.guessFileName(cloudFile.url, null, mimeType) : baseName(cloudFile.filename);
    // A stored name such as "photos/" reduces to "", and "." or ".." would name the directory or
    // its parent, so each of these falls back to a name guessed from the URL.
    if (filename.isEmpty() || filename.equals(".") || filename.equals("..")) {
      filename = URLUtil.guessFileName(cloudFile.url, null, mimeType);
    }
    // The directory and the name go through LemonUtilities.uniqueFileName, and its result is used
    // as the final file name.
    filename = LemonUtilities.uniqueFileName(directory, filename);
    return new File(directory, filename);
  }

  // Keeps only the last path component of a file name.
  private static String baseName(String name) {
    // Takes the text after the last separator: "a/b.txt" has it at index 1, giving "b.txt". A name
    // with no separator gets -1 + 1 = 0 and is kept whole.
    return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf(File.separatorChar)) + 1);
  }

  /**
   * Does nothing if the service id is already tracked. Otherwise it looks up the record by
   * destination path and webpage URI, in DownloadDao.getInstance(false) first and then
   * getInstance(true). The entry's flag records which instance matched.
   */
  public void trackDownload(long downloadId, PuffinDownloadRequest request) {
    if (activeDownloads.containsKey(downloadId)) {
      return;
    }
    File file = new File(request.destinationUri.getPath());
    DownloadInfo info = DownloadDao.getInstance(false).findByFile(file, request.webpageDownloadUri.toString());
    boolean secondaryStorage;
    if (info == null) {
      info = DownloadDao.getInstance(true).findByFile(file, request.webpageDownloadUri.toString());
      secondaryStorage = true;
    } else {
      secondaryStorage = false;
    }
    if (info != null) {
      DownloadEntry entry = new DownloadEntry(secondaryStorage, info);
      synchronized (activeDownloads) {
        activeDownloads.put(downloadId, entry);
      }
    } else {
      // no stored record for this download, so cancel it
      DownloadServiceClient resource = new DownloadServiceClient(mContext);
      Throwable failure = null;
      try {
        resource.deleteRequest(downloadId);
      } catch (Throwable t) {
        failure = t;
        throw t;
      } finally {
        closeScope(resource, failure);
      }
    }
  }

  /**
   * A denied permission does nothing. On grant, SD_CARD with no storage path shows an error
   * dialog. Otherwise SHARED_STORAGE writes to public Downloads and any other location to the
   * storage path, under a unique name, through SaveImageTask.
   */
  public void downloadWithPermission(Activity activity, PuffinPage page, String fileName, String imageUrl, long imageId, CloudFile.StorageLocation storageLocation) {
    PermissionHelper.requestPermissions(activity,
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
            grantResults -> {
              if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ((storageLocation == CloudFile.StorageLocation.SD_CARD) && (LemonUtilities.getStoragePath() == null)) {
                  // no SD card to save file to.
                  String errorText = activity.getString(R.string.cannot_start_downloading) + " " + fileName;
                  new ThemedAlertDialogBuilder(activity)
                          .setTitle(activity.getString(R.string.no_sd_card))
                          .setMessage(errorText)
                          .setPositiveButton(R.string.alert_dialog_ok, null)
                          .show();

                } else {
                  String dir;
                  if (storageLocation == CloudFile.StorageLocation.SHARED_STORAGE) {
                    dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                  } else {
                    dir = LemonUtilities.getStoragePath();
                  }

                  String filename = LemonUtilities.uniqueFileName(dir, fileName);
                  File destination = new File(dir, filename);
                  new SaveImageTask(this, imageId, destination, page, filename, imageUrl, activity).execute(page);
                }
              }
            });
  }

  public void processDataUrl(CloudFile cloudFile, PuffinPage page, Activity activity) {
    PermissionHelper.requestPermissions(activity,
            new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" },
            grantResults -> {
              // A denied permission, like each failure below, answers the page's prompt with
              // "CANCEL" and stops.
              if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                page.respondDownloadPrompt(cloudFile.id, "CANCEL");
                return;
              }

              boolean isData = false;
              Uri uri = Uri.parse(cloudFile.url);
              if (uri.getScheme().equals("data")) {
                isData = true;
                // For "data:,hello" the scheme-specific part ",hello" splits on its first comma
                // into header "" and content "hello". With no ";base64" in the header, the content
                // bytes are written as they are.
                String[] data = uri.getEncodedSchemeSpecificPart().split(",", 2);
                if (data.length == 2) {

                  String header = data[0];
                  String content = Uri.decode(data[1]);
                  byte[] bytes = null;
                  String[] headers = header.split(";", 2);
                  // Only a header whose part after the first ';' is exactly "base64", ignoring
                  // case, selects Base64 decoding.
                  if ((headers.length == 2) && (headers[1].toLowerCase().equals("base64"))) {
                    // decode base64
                    try {
                      bytes = Base64.decode(content, Base64.DEFAULT);
                    } catch (IllegalArgumentException ignore) {
                      ignore.printStackTrace();
                      Toast.makeText(mContext, mContext.getString(R.string.download_unsuccessful), Toast.LENGTH_SHORT).show();
                      page.respondDownloadPrompt(cloudFile.id, "CANCEL");
                      return;
                    }
                  } else {
                    // direct
                    bytes = content.getBytes();
                  }

                  int length = bytes.length;
                  long now = System.currentTimeMillis();
                  // An empty name becomes "unknown" so getDownloadFile uses it rather than
                  // guessing from the data URL.
                  if (cloudFile.filename.isEmpty()) {
                    cloudFile.filename = "unknown";
                  }
                  // The accountName value is what is passed as the mime type here.
                  File downloadFile = getDownloadFile(cloudFile, cloudFile.accountName);
                  FileOutputStream fos = null;
                  try {
                    fos = new FileOutputStream(downloadFile);
                    fos.write(bytes);
                  } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, mContext.getString(R.string.download_unsuccessful), Toast.LENGTH_SHORT).show();
                    page.respondDownloadPrompt(cloudFile.id, "CANCEL");
                    return;
                  } finally {
                    LemonUtilities.closeQuietly(fos);
                  }

                  // The isFolder flag chooses the DAO instance. The record is inserted with the
                  // full byte length and at once marked COMPLETE, since the bytes are already on
                  // disk.
                  DownloadDao dao = DownloadDao.getInstance(cloudFile.isFolder);
                  DownloadInfo downloadInfo = dao.insert(cloudFile, downloadFile, (long) length, now, "");
                  dao.updateProgress(downloadInfo.id, (long) length, null, TaskStatus.COMPLETE, null);

                  // register in media storage
                  if (!cloudFile.isFolder) {
                    new MediaScanListener(mContext, downloadFile.getPath(), cloudFile.accountName);
                  }
                  // Reports completion under the new record's id; the progress and detail fields
                  // are left at zero or null.
                  eventListener.onResult(new DownloadEvent(
                                  TaskStatus.COMPLETE,
                                  String.valueOf(downloadInfo.id),
                                  0, 0L, 0L,
                                  null, null, null, null, null, null, null, null, null,
                                  cloudFile.isFolder));
                  // The current time, cast to int, serves as the notification id.
                  DownloadNotifications.buildCompleteNotification(mContext, (int) now, downloadFile, cloudFile.isFolder, now);
                  Toast.makeText(mContext, mContext.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                }
              }

              // Any non-data URL goes to startFileDownload. In both cases the prompt is answered
              // with "direct".
              if (!isData) {
                startFileDownload(cloudFile, page, activity);
              }
              page.respondDownloadPrompt(cloudFile.id, "direct");
            });
  }

  /**
   * SD_CARD with no storage path shows an error dialog and starts nothing.
   */
  public final void startFileDownload(CloudFile cloudFile, PuffinPage page, Activity activity) {
    if ((cloudFile.storage == CloudFile.StorageLocation.SD_CARD) && (LemonUtilities.getStoragePath() == null)) {
      // no SD card to save file to.
      String errorText = activity.getString(R.string.cannot_start_downloading) + " " + cloudFile.filename;
      new ThemedAlertDialogBuilder(activity)
              .setTitle(activity.getString(R.string.no_sd_card))
              .setMessage(errorText)
              .setPositiveButton(R.string.alert_dialog_ok, null)
              .show();

    } else {
      Uri realWebUri = null;

      // check proxy
      BrowserClient browser = BrowserClient.instance;
      if (browser != null) {
        // The proxy pool returns either a URL to download through or an empty string, which falls
        // back to the file's own URL below.
        String proxyUrl = browser.getDownloadProxyPool().requestDownload(cloudFile.parentId, cloudFile.port, cloudFile.url, false);
        if (!proxyUrl.isEmpty()) {
          realWebUri = Uri.parse(proxyUrl);
        }
      }

      if (realWebUri == null) {
        realWebUri = Uri.parse(cloudFile.url);
      }

      String mimeType = cloudFile.accountName;
      // For "report.pdf" the text after the last dot, "pdf", is looked up. A name with no dot uses
      // the whole name as the extension.
      if (mimeType.isEmpty()) {
        // guess the mime type from filename
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(cloudFile.filename.substring(cloudFile.filename.lastIndexOf(".") + 1));
      }

      File downloadFile = getDownloadFile(cloudFile, mimeType);
      String userAgent = page.getUserAgent();

      // use the final file name and mime type
      CloudFile newCloudFile = new CloudFile(cloudFile);
      newCloudFile.filename = downloadFile.getName();
      newCloudFile.accountName = mimeType;
      long now = System.currentTimeMillis();
      // The record is inserted with 0 bytes before the request is built, because its id forms the
      // request tag.
      DownloadInfo info = DownloadDao.getInstance(newCloudFile.isFolder).insert(newCloudFile, downloadFile, 0L, now, userAgent);

      PuffinDownloadRequest request = null;

      try {
        Uri destination = Uri.fromFile(downloadFile);
        Uri webPageUri = Uri.parse(newCloudFile.url);
        Map<String, String> headers = new ArrayMap<>();
        String mediaType = newCloudFile.accountName;
        String title = downloadFile.getName();
        String tag = makeTag(info.id);
        // The isFolder value decides whether the service shows the download in its UI.
        boolean showInUi = newCloudFile.isFolder;
        headers.put("Cookie", newCloudFile.cookie);
        // The CloudFile path value is sent as the Referer header.
        headers.put("Referer", newCloudFile.path);
        headers.put("User-Agent", userAgent);

        request = new PuffinDownloadRequest(realWebUri, destination,
                webPageUri, mediaType, title,
                true, headers, showInUi, tag, null);
      } catch (Exception e) {
        // no op. request will be null
      }

      // A null request means building it threw, so the user is told the download failed.
      if (request == null) {
        Toast.makeText(activity, activity.getString(R.string.download_unsuccessful), Toast.LENGTH_SHORT).show();
        return;
      }

      Toast.makeText(activity, activity.getString(R.string.start_downloading), Toast.LENGTH_SHORT).show();

      long downloadId;
      DownloadServiceClient resource = new DownloadServiceClient(mContext);
      Throwable failure = null;
      try {
        // The id returned by the service becomes the key under which the entry is stored below.
        downloadId = resource.enqueueRequest(request);
      } catch (Throwable t) {
        failure = t;
        throw t;
      } finally {
        closeScope(resource, failure);
      }

      // The START event carries the record id, while the map stores the service id.
      eventListener.onResult(new DownloadEvent(
                      TaskStatus.START,
                      String.valueOf(info.id),
                      0,
                      0L,
                      0L,
                      null,
                      null,
                      null,
                      null,
                      null,
                      null,
                      null,
                      null,
                      null,
                      newCloudFile.isFolder));

      synchronized (activeDownloads) {
        // The entry flag is isFolder, the same value that chose the DAO instance at insert.
        activeDownloads.put(downloadId, new DownloadEntry(newCloudFile.isFolder, info));
      }
    }
  }

  /**
   * Builds a view intent for the stored file, tries the guessed content type first and then the
   * stored mimeType. If both fail, an error toast is shown.
   */
  public void openDownloadedFile(DownloadInfo info) {
    Context context = LemonUtilities.sApplicationContext;
    String uriPlain = "file://" + info.path;
    try {
      // The file name is URL-encoded with "+" turned back into spaces: "a#b c.txt" becomes "a%23b
      // c.txt". Only the last path component changes.
      uriPlain = uriPlain.substring(0, uriPlain.lastIndexOf('/') + 1) + URLEncoder.encode(info.filename, "UTF-8").replace("+", " ");
    } catch (UnsupportedEncodingException ignore) {
    }

    // This content URI comes from the app's ".fileprovider" authority and is built on every
    // version, but below N it goes unused.
    Uri uriURI = FileProvider.getUriForFile(context,
            context.getPackageName() + ".fileprovider",
            new File(info.path));

    String contentType = URLConnection.guessContentTypeFromName(uriPlain);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (!LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.N)) {
      intent.setDataAndType(Uri.parse(uriPlain), contentType);
    } else {
      intent.setDataAndType(uriURI, contentType);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    try {
      context.startActivity(intent);
    } catch (Exception e1) {
      // A second try with the mime type stored in the record.
      if (!LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.N)) {
        intent.setDataAndType(Uri.parse(uriPlain), info.mimeType);
      } else {
        intent.setDataAndType(uriURI, info.mimeType);
      }

      try {
        context.startActivity(intent);
      } catch (Exception e2) {
        String errorText = context.getString(R.string.cannot_open_file) + " " + info.filename;
        // The toast is posted to the main looper because this method may run on a thread that has
        // none.
        Handler handler = new Handler(LemonUtilities.sApplicationContext.getMainLooper());
        handler.post(new ErrorToastRunnable(this, errorText));
      }
    }
  }

  /**
   * Pairs a DownloadInfo record with the flag that was passed to DownloadDao.getInstance when the
   * record was found or inserted.
   */
  static class DownloadEntry {
    public final boolean secondaryStorage;
    public DownloadInfo info;

    public DownloadEntry(boolean secondaryStorage, DownloadInfo info) {
      this.secondaryStorage = secondaryStorage;
      this.info = info;
    }
  }

  /**
   * Connects to the media scanner as soon as it is built, scans the one file once connected, and
   * disconnects when the scan completes.
   */
  static class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String mFilename;
    public final String mMimeType;
    public final MediaScannerConnection scanner;

    public MediaScanListener(Context context, String filename, String mimeType) {
      mFilename = filename;
      mMimeType = mimeType;
      scanner = new MediaScannerConnection(context, this);
      scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
      scanner.scanFile(mFilename, mMimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
      scanner.disconnect();
    }
  }
}
