/*
 * Finds native minidumps (.dmp) in the app files directory, queues the newest recent ones and
 * uploads each as a multipart POST to HockeyApp's crash endpoint. hasPendingCrashes fills
 * pendingCrashes and deletes every other dump, so it must run before an upload pass.
 * sendCrashReport starts a CrashFileSender thread given this handler, and static accessors expose
 * the queue and uploadCrashReport. Each upload carries the matching .crash description, with any
 * feedback written into it, the minidump and a generated device-info file. Files are deleted only
 * on a 2xx response.
 */
package com.fenvoro.crashReport;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.fenvoro.lemonade.LemonUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;

import unnamed.CrashFileSender;
import unnamed.CrashHandler;
import net.hockeyapp.android.Constants;
import net.hockeyapp.android.utils.Util;

public class HockeyAppNativeCrashHandlerImpl extends CrashHandler implements FilenameFilter, Comparator<File> {

  public static final String LOGTAG = HockeyAppNativeCrashHandlerImpl.class.getName();

  /**
   * Filled newest first by hasPendingCrashes and emptied by cleanup.
   */
  public LinkedList<File> pendingCrashes = new LinkedList<>();

  /**
   * Caps how many minidumps one hasPendingCrashes pass queues; the remaining ones are deleted.
   */
  private final static int maxUploads = 100;

  public static LinkedList<File> getPendingCrashes(HockeyAppNativeCrashHandlerImpl impl) {
    return impl.pendingCrashes;
  }

  public static void sendCrashFile(HockeyAppNativeCrashHandlerImpl impl, Context context, String token, File file,
      String contact, String feedback) {
    impl.uploadCrashReport(context, token, file, contact, feedback);
  }

  @Override
  public void init(Context context, final String token) {
    ibp(token, token);
  }

  @Override
  public boolean hasPendingCrashes(@NonNull Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // The previous check time is read and then overwritten with the current time before scanning,
    // so a file is queued only if it was modified since the last call. On the first call lastTime
    // is 0 and every file qualifies.
    long lastTime = preferences.getLong("native_crash_file_time", 0);
    preferences.edit().putLong("native_crash_file_time", System.currentTimeMillis()).apply();

    File[] files = listCrashFiles(context);

    // Files are sorted newest first by compare, so when more than 100 qualify, only the 100 newest
    // are queued. For example, with 120 new dumps the 20 oldest are deleted, along with any dump
    // older than lastTime.
    Arrays.sort(files, 0, files.length, this);
    for (int i = 0; i < files.length; i++) {
      if (files[i].lastModified() >= lastTime && pendingCrashes.size() < maxUploads) {
        pendingCrashes.add(files[i]);
      } else {
        deleteCrashFile(context, files[i]);
      }
    }

    return pendingCrashes.size() > 0;
  }

  @Override
  public void sendCrashReport(Context context, String token, String feedback) {
    new CrashFileSender(this, "SendCrashReport", context, token, feedback).start();
  }

  @Override
  public String getCrashCountKey() {
    return "native_crash_count";
  }

  @Override
  public void cleanup(Context context) {
    pendingCrashes.clear();
    File[] files = listCrashFiles(context);
    for (int i = 0; i < files.length; i++) {
      deleteCrashFile(context, files[i]);
    }
  }

  @Override
  public boolean accept(File file, String name) {
    // Serves as the FilenameFilter in listCrashFiles, so only names ending in .dmp are listed. The
    // match is case-sensitive, so a .DMP file is skipped.
    return name.endsWith(".dmp");
  }

  public final File[] listCrashFiles(Context context) {
    if (context.getFilesDir() == null) {
      return new File[] {};
    }
    File file = new File(context.getFilesDir() + "/");
    // mkdir returns false when the directory already exists, so the exists() check keeps the usual
    // case listing.
    if (file.mkdir() || file.exists()) {
      return file.listFiles(this);
    } else {
      return new File[] {};
    }
  }

  @Override
  public int compare(File a, File b) {
    // The arguments are reversed to sort in descending order of modification time. Long.compare
    // avoids the overflow an int cast of the difference could cause.
    return Long.compare(b.lastModified(), a.lastModified());
  }

  public final void deleteCrashFile(Context context, File file) {
    // The paired description shares the base name, so 123.dmp pairs with 123.crash.
    // Context.deleteFile resolves that name in the files directory and just returns false if the
    // file does not exist.
    file.delete();
    context.deleteFile(file.getName().replace(".dmp", ".crash"));
  }

  /**
   * Writes one complete text part: the delimiter line, the Content-Disposition header, a blank
   * line, the value and a CRLF. String concatenation turns a null value into the text null, and
   * getBytes uses the platform default charset.
   */
  public static void writeFormField(OutputStream output, String boundary, String name, String value) throws IOException {
    output.write(("--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"" + name + "\"" + "\r\n" + "\r\n" + value + "\r\n").getBytes());
  }

  /**
   * Unlike writeFormField, this leaves the file body without a trailing CRLF, so callers write one
   * before the next delimiter. If copying runs out of memory, a marker text is written into the
   * body and the part is still sent.
   */
  public static void writeFilePart(OutputStream output, String boundary, String name, File file) throws IOException{
    output.write(("--" + boundary + "\r\n" + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + "\r\n" + "Content-Type: application/octet-stream" + "\r\n" + "\r\n").getBytes());
    FileChannel src = null;
    try {
      src = new FileInputStream(file).getChannel();
      src.transferTo(0, src.size(), Channels.newChannel(output));
    } catch (OutOfMemoryError e) {
      output.write(new String("Skip file content due to OOM3!").getBytes());
    } finally {
      LemonUtilities.closeQuietly(src);
    }
  }

  public final void uploadCrashReport(Context context, String token, File file, String contact, String feedback) {
    HttpURLConnection connection = null;
    OutputStream output = null;
    try {
      //HockeyApp
      URL url = new URL("https://rink.hockeyapp.net/api/2/apps/" + token + "/crashes/upload");
      connection = Util.openHttpsConnection(url);
      connection.setRequestMethod("POST");
      // Math.random() is below 1, so each value lies in 0..Integer.MAX_VALUE-1 and formats as
      // eight hex digits. For example, 255 and 4096 give the suffix 000000FF00001000 after the
      // dash prefix.
      int randomInt1 = (int) (Math.random() * Integer.MAX_VALUE);
      int randomInt2 = (int) (Math.random() * Integer.MAX_VALUE);
      String boundary = String.format(Locale.ENGLISH, "---------------------------%08X%08X", randomInt1, randomInt2);
      String twoHyphens = "--";
      String lineEnd ="\r\n";
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
      connection.setRequestProperty("Accept", "*/*");
      output = connection.getOutputStream();
      writeFormField(output, boundary, "userID", LemonUtilities.getDeviceId());
      writeFormField(output, boundary, "contact", contact);

      // The description path is derived from the minidump's name, so files/123.dmp pairs with
      // files/123.crash. It is sent when it exists or when feedback is given; in the latter case
      // it is created if needed.
      String crashFilePath = context.getFilesDir() + "/" + file.getName().replace(".dmp", ".crash");
      File crashFile = new File(crashFilePath);
      boolean hasFeedback = feedback != null && !feedback.isEmpty();

      if (crashFile.exists() || hasFeedback) {
        // prepend the user feedback to the crash info file
        if (hasFeedback) {
          StringBuilder builder = new StringBuilder();
          if (crashFile.exists()) {
            BufferedReader reader = new BufferedReader(new FileReader(crashFile));
            try {
              String line = reader.readLine();
              while(line != null) {
                builder.append(line).append("\n");
                line = reader.readLine();
              }
            } catch (OutOfMemoryError e) {
              builder = new StringBuilder();
              builder.append("Skip crash info due to OOM1!");
            } finally {
              reader.close();
            }
          }
          // FileWriter truncates the file, so the feedback line goes first and the previously read
          // content is written back after it. The feedback therefore stays in the .crash file even
          // if this upload fails.
          BufferedWriter writer = new BufferedWriter(new FileWriter(crashFilePath));
          try {
          writer.write("User Feedback: " + feedback + "\n\n");
          if (!builder.toString().isEmpty()) {
            try {
              writer.write(builder.toString() + "\n");
            } catch (OutOfMemoryError e) {
              writer.write("Skip crash info due to OOM2!\n");
            }
          }
          writer.flush();
          } finally {
            writer.close();
          }
        }

        output.write(lineEnd.getBytes());
        writeFilePart(output, boundary, "description", crashFile);
      }

      output.write(lineEnd.getBytes());
      writeFilePart(output, boundary, "attachment0", file);

      output.write(lineEnd.getBytes());
      // The device-info file is created for each upload and deleted right after it is streamed.
      // When it cannot be written, the log part is left out.
      String faketraceFileName = writeFakeTraceFile(context);
      if (faketraceFileName != null) {
        File faketraceFile = new File(context.getFilesDir(), faketraceFileName);
        writeFilePart(output, boundary, "log", faketraceFile);
        faketraceFile.delete();
      }

      output.write((lineEnd + twoHyphens + boundary + twoHyphens + lineEnd).getBytes());
      output.flush();
      output.close();
      // Any 2xx status counts as success, since 201 / 100 == 2. Only then are the minidump and its
      // .crash file deleted; otherwise both stay on disk.
      boolean success = connection.getResponseCode() / 100 == 2;
      if (success) {
        deleteCrashFile(context, file);
      }
    } catch (IOException e) {
      // upload failed; the crash file is kept
    } finally {
      LemonUtilities.closeQuietly(output);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  // Writes a device info log file and returns its name, or null on failure
  public static String writeFakeTraceFile(Context context) {
    // Fills the static Constants fields that are read below from the Context.
    Constants.loadFromContext(context);
    Date now = new Date();

    try {
      // A random UUID name makes each call create a separate file in the files directory.
      final String fileName = UUID.randomUUID().toString() + ".faketrace";
      final String path = context.getFilesDir() + "/" + fileName;
      final BufferedWriter writer = new BufferedWriter(new FileWriter(path));
      writer.write("Package: " + Constants.APP_PACKAGE + "\n");
      writer.write("Version Code: " + Constants.APP_VERSION + "\n");
      writer.write("Version Name: " + Constants.APP_VERSION_NAME + "\n");
      writer.write("Android: " + Constants.ANDROID_VERSION + "\n");
      writer.write("Manufacturer: " + Constants.PHONE_MANUFACTURER + "\n");
      writer.write("Model: " + Constants.PHONE_MODEL + "\n");
      writer.write("Date: " + now + "\n");
      writer.write("\n");
      writer.write("MinidumpContainer");
      writer.flush();
      writer.close();
      return fileName;
    } catch (Exception e) {
      return null;
    }
  }

  private native void ibp(String token, String dumpPath);
}
