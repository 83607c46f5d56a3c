package unnamed;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;

import java.util.Arrays;

public class CrashReportListener implements CrashReportCallbacks {

  public final CrashReportManager crashReportManager;

  public CrashReportListener(CrashReportManager crashReportManager) {
    this.crashReportManager = crashReportManager;
  }

  @Override
  public boolean shouldProcess(CrashReport crashReport) {
    // Every report is accepted for processing.
    LogUtil2.builder("CrashesListener.shouldProcess called, reportId=").append(crashReport.id).toString();
    return true;
  }

  @Override
  public void onBeforeSending(CrashReport crashReport) {
    String reportId = crashReport.id;
    LogUtil2.concat("CrashesListener.onBeforeSending reportId=", reportId);
  }

  @Override
  public void onProcessed(CrashReport crashReport) {
  }

  @Override
  public void onProcessingError(CrashReport crashReport, Exception exception) {
  }

  @Override
  public Iterable<ReportAttachment> getErrorAttachments(CrashReport crashReport) {
    String reportId = crashReport.id;
    LogUtil2.concat("CrashesListener.getErrorAttachments reportId=", reportId);
    String nativeCrashInfo = CrashReportManager.readNativeCrashInfo(reportId);
    // A missing native crash file is treated like an empty one.
    String str = nativeCrashInfo == null ? "" : nativeCrashInfo;
    String deviceId = LemonUtilities.getDeviceId();
    String format;
    // Without native crash info, the active page URL is included, or "(null)" when no page is
    // active.
    if (str.isEmpty()) {
      PuffinPage page = PuffinPage.activePage;
      format = String.format("\nDevice ID: %s\nPage URL: %s\nEmail: %s\n%s",
          deviceId,
          (page == null) ? "(null)" : page.getUrl(),
          CrashReportManager.getUserEmail(crashReportManager),
          CrashReportManager.getFeedbackText(crashReportManager));
    } else {
      // With native crash info, that text comes first and no page URL is added.
      format = LogUtil2.builder(str).append(String.format("\nDevice ID: %s\nEmail: %s\n%s",
          deviceId,
          CrashReportManager.getUserEmail(crashReportManager),
          CrashReportManager.getFeedbackText(crashReportManager))).toString();
    }
    // Always exactly one text attachment, encoded with ReportAttachment.CHARSET.
    return Arrays.asList(ReportAttachment.create(format.getBytes(ReportAttachment.CHARSET), "crash_info.txt", "text/plain"));

  }

  @Override
  public boolean isEnabled() {
    return true;
  }
}
