/*
 * Starts App Center with the Crashes service alone and installs a listener that is handed this
 * instance. The user's email and feedback text are stored in fields, which the static getters
 * expose, and the user's choice then sends or discards the pending report. readNativeCrashInfo
 * works apart from the SDK: it scans the app files directory for crash info files whose first line
 * names a minidump matching a key.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.fenvoro.lemonade.LemonUtilities;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.utils.async.AppCenterFuture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class CrashReportManager extends CrashHandler {
    public static final String LOGTAG = "Vh";
    /**
     * Both fields stay empty until sendCrashReport runs, and each later send overwrites them.
     */
    public String userEmail = "";
    public String feedbackText = "";

    public static String getUserEmail(CrashReportManager manager) {
        return manager.userEmail;
    }

    public static String getFeedbackText(CrashReportManager manager) {
        return manager.feedbackText;
    }

    @Override
    public void init(Context context, String puffinId) {
        boolean debug = LemonUtilities.isDebug();
        final Application app = (Application) context;
        String key = CrashReporter.getAppCenterId(context);

        @SuppressWarnings("unchecked")
        Class<? extends AppCenterService>[] serviceClasses = new Class[]{Crashes.class};
        AppCenter.start(app, key, serviceClasses);

        CrashReportListener crashListener = new CrashReportListener(this);
        Crashes.setListener(crashListener);
    }

    @Override
    public boolean hasPendingCrashes(final Context context) {
        AppCenterFuture<Boolean> future = Crashes.hasCrashedInLastSession();
        // get() waits for the SDK's asynchronous answer, so this call blocks until the previous
        // session's crash state is known.
        return future.get();
    }

    @Override
    public void sendCrashReport(Context context, String email, String feedbackText) {
        this.userEmail = email;
        // The fields are set before SEND is signalled, so they already hold this send's values
        // when the SDK goes on with the report.
        this.feedbackText = LogUtil2.concat("User Feedback: ", feedbackText);
        Crashes.notifyUserConfirmation(Crashes.SEND);
    }

    @Override
    public void cleanup(Context context) {
        // DONT_SEND tells the SDK to drop the pending report instead of uploading it.
        Crashes.notifyUserConfirmation(Crashes.DONT_SEND);
    }

    @Override
    public String getCrashCountKey() {
        return "java_crash_count";
    }

    /**
     * Returns every line after the first line of the first matching file, or null when the files
     * directory is missing, no file matches, or every read fails; for example, a file whose first
     * line is "Minidump path: /d/abc.dmp" matches key "abc", and its remaining lines come back
     * each ending in '\n'.
     */
    public static String readNativeCrashInfo(String key) {
        String crashInfoString = null;
        Context context = LemonUtilities.sApplicationContext;
        if (context.getFilesDir().exists() && context.getFilesDir().isDirectory()) {
            File[] crashInfoFiles = context.getFilesDir().listFiles(new CrashFileFilter());
            LogUtil2.startMessage("searched for .crash files, numFilesFound=").append(crashInfoFiles.length)
                    .append(" path=").append(context.getFilesDir().getAbsolutePath()).toString();
            for (int i = 0; i < crashInfoFiles.length; i++) {
                File crashInfoFile = crashInfoFiles[i];
                try {
                    BufferedReader crashInfoReader = new BufferedReader(new FileReader(crashInfoFile));
                    String crashInfo = "";
                    String firstLine = crashInfoReader.readLine();
                    // A file whose first line lacks the prefix or the key falls through to the
                    // close below and the search moves on.
                    if (firstLine != null && firstLine.startsWith("Minidump path: ")) {
                        String checkMessage = "Check minidump crash info, path=" + crashInfoFile.getAbsolutePath() + " firstLine=" + firstLine;
                        if (firstLine.contains(key)) {
                            for (String line = crashInfoReader.readLine(); line != null; line = crashInfoReader.readLine()) {
                                crashInfo += line + '\n';
                            }
                            crashInfoString = crashInfo;
                            crashInfoReader.close();
                            // The matched file is deleted after reading, so the same crash info is
                            // returned at most once, and break stops the search at the first
                            // match.
                            boolean crashInfoDeleted = crashInfoFile.delete();
                            String deleteMessage = "crash info file deleted=" + crashInfoDeleted + " file=" + crashInfoFile.getAbsolutePath();
                            break;
                        }
                    }
                    crashInfoReader.close();
                } catch (Exception ex1) {
                    LogUtil2.startMessage("Error reading / deleting native crash info, file=").append(crashInfoFile.getAbsolutePath()).toString();
                    // An exception on one file skips only that file, and the remaining files are
                    // still searched.
                    continue;
                }
            }
        }
        return crashInfoString;
    }
}
