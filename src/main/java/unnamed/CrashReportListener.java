/*
 * App Center crash callback that logs each stage and attaches a crash_info.txt file to every
 * report. The text combines native crash info read for the report ID with the device ID, plus the
 * user's email and feedback text taken from the CrashReportManager. The active page URL appears
 * only when no native info exists. Every report is processed, but sending waits for user
 * confirmation.
 */
package unnamed;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;

import com.microsoft.appcenter.crashes.CrashesListener;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CrashReportListener implements CrashesListener {

  public final CrashReportManager crashReportManager;

  public CrashReportListener(CrashReportManager crashReportManager) {
    this.crashReportManager = crashReportManager;
  }

  @Override
  public boolean shouldProcess(ErrorReport crashReport) {
    LogUtil2.builder("CrashesListener.shouldProcess called, reportId=").append(crashReport.getId()).toString();
    return true;
  }

  @Override
  public void onBeforeSending(ErrorReport crashReport) {
    String reportId = crashReport.getId();
    LogUtil2.concat("CrashesListener.onBeforeSending reportId=", reportId);
  }

  @Override
  public void onSendingSucceeded(ErrorReport crashReport) {
  }

  @Override
  public void onSendingFailed(ErrorReport crashReport, Exception exception) {
  }

  @Override
  public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport crashReport) {
    String reportId = crashReport.getId();
    LogUtil2.concat("CrashesListener.getErrorAttachments reportId=", reportId);
    String nativeCrashInfo = CrashReportManager.readNativeCrashInfo(reportId);
    // Missing native info counts as empty, which selects the branch that includes the page URL.
    String str = nativeCrashInfo == null ? "" : nativeCrashInfo;
    String deviceId = LemonUtilities.getDeviceId();
    String format;
    if (str.isEmpty()) {
      // With no active page, the URL slot reads "(null)".
      PuffinPage page = PuffinPage.sActivePage;
      format = String.format("\nDevice ID: %s\nPage URL: %s\nEmail: %s\n%s",
          deviceId,
          (page == null) ? "(null)" : page.getUrl(),
          CrashReportManager.getUserEmail(crashReportManager),
          CrashReportManager.getFeedbackText(crashReportManager));
    } else {
      // The native info comes first, with device, email and feedback appended after it; the page
      // URL is left out in this case.
      format = LogUtil2.builder(str).append(String.format("\nDevice ID: %s\nEmail: %s\n%s",
          deviceId,
          CrashReportManager.getUserEmail(crashReportManager),
          CrashReportManager.getFeedbackText(crashReportManager))).toString();
    }
    // Always exactly one text attachment, encoded as UTF-8 like App Center's text attachments.
    return Arrays.asList(ErrorAttachmentLog.attachmentWithBinary(format.getBytes(StandardCharsets.UTF_8), "crash_info.txt", "text/plain"));

  }

  @Override
  public boolean shouldAwaitUserConfirmation() {
    // Returning true makes the SDK hold reports until the app confirms whether to send them.
    return true;
  }
}
