/*
 * Handles Java crash reports through the HockeyApp CrashManager. The files it tracks end in
 * .stacktrace and sit in the app files directory, each with sibling .user and .description files.
 * init creates the listener and registers it. sendCrashReport then builds metadata from the
 * contact and feedback and runs CrashManager, whose listener sends new crashes with that metadata.
 * So init must run before sendCrashReport, or mListener is null. hasPendingCrashes keeps a
 * last-check time in default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashManagerUserInput;
import net.hockeyapp.android.objects.CrashMetaData;
import net.hockeyapp.android.utils.Util;

public class CrashFileHandler extends CrashHandler implements FilenameFilter {

    public CrashMetaData report;
    public UserInputListener mListener;

    /**
     * A static accessor that lets the inner listener read the report stored by the last
     * sendCrashReport call.
     */
    public static CrashMetaData getReport(CrashFileHandler crashFileHandler) {
        return crashFileHandler.report;
    }

    @Override
    public void cleanup(Context context) {
        // The handler is its own FilenameFilter, so only .stacktrace files are listed, and each is
        // removed with its companion files.
        for (File file : context.getFilesDir().listFiles(this)) {
            deleteReportFiles(context, file);
        }
    }

    // Deletes crash files older than the previous check and reports whether newer ones remain.
    @Override
    public boolean hasPendingCrashes(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This is the time of the previous check. It is 0 on the first run, so no file counts as
        // old then.
        long j = defaultSharedPreferences.getLong("java_crash_file_time", 0);
        // The new time is saved before scanning. For example, if the last check was at T, files
        // modified before T are deleted now, and files written after T survive until the next
        // call.
        defaultSharedPreferences.edit().putLong("java_crash_file_time", System.currentTimeMillis()).apply();
        File[] listFiles = context.getFilesDir().listFiles(this);
        // The count starts at the number of listed files and drops by one for each deletion. A
        // null listing counts as zero.
        int length = listFiles == null ? 0 : listFiles.length;
        for (int i = 0; listFiles != null && i < listFiles.length; i++) {
            if (listFiles[i].lastModified() < j) {
                deleteReportFiles(context, listFiles[i]);
                length--;
            }
        }
        if (length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getCrashCountKey() {
        return "java_crash_count";
    }

    public final void deleteReportFiles(Context context, File file) {
        // delete the crash file along with its user and description files
        context.deleteFile(file.getName().replace(".stacktrace", ".user"));
        context.deleteFile(file.getName().replace(".stacktrace", ".description"));
        file.delete();
    }

    @Override
    public void sendCrashReport(Context context, String contact, String feedback) {
        // Each call replaces the previous metadata. The listener reads it later through getReport
        // when CrashManager finds crashes.
        this.report = new CrashMetaData();
        this.report.setUserID(contact);
        this.report.setUserDescription("User Feedback: " + feedback);

        // The context is held weakly so the listener does not keep it alive. It must be set before
        // execute so onNewCrashesFound has one to pass.
        mListener.setContext(context);
        CrashManager.execute(context, mListener);
    }

    @Override
    public boolean accept(File file, String fileName) {
        return fileName.endsWith(".stacktrace");
    }

    @Override
    public void init(Context context, String token) {
        mListener = new UserInputListener();
        CrashManager.initialize(context, Util.getAppIdentifier(context), mListener);
    }

    class UserInputListener extends CrashManagerListener {
        public WeakReference<Context> mContext;
        public UserInputListener() {

        }

        public void setContext(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void onNewCrashesFound() {
            // Sends without asking the user, attaching the metadata built in sendCrashReport.
            CrashManager.handleUserInput(CrashManagerUserInput.CrashManagerUserInputSend, getReport(CrashFileHandler.this), null, mContext, false);
        }
    }
}
