package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;
import com.fenvoro.crashReport.HockeyAppNativeCrashHandlerImpl;
import com.fenvoro.lemonade.LemonUtilities;

public class CrashReporter {
  public CrashHandler primaryHandler;
  public CrashHandler secondaryHandler;

  public static class InstanceHolder {
    public static final CrashReporter INSTANCE = new CrashReporter(null);
  }

  public CrashReporter(CrashReporterConfig config) {
    Context context = LemonUtilities.sApplicationContext;
    if (!getAppCenterId(context).isEmpty()) {
      primaryHandler = new CrashReportManager();
      secondaryHandler = new AppCenterNativeCrashHandlerImpl();
    } else {
      primaryHandler = new CrashFileHandler();
      secondaryHandler = new HockeyAppNativeCrashHandlerImpl();
    }
  }

  public static String getAppCenterId(Context context){
    try {
      ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = ai.metaData;
      return metaData.getString("com.fenvoro.puffin.appCenterId", "");
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  // Returns "UNKNOWN" when the signal is empty but the other value is not.
  public final String fallbackIfEmpty(String signal, String variant) {
    return signal.isEmpty() && !variant.isEmpty() ? "UNKNOWN" : signal;
  }

  /**
   * Passes the crash details to both crash handlers.
   *
   * @param context Context passed to the handlers
   * @param signal The signal of the crash
   * @param backtrace The backtrace of the crash
   */
  public final void notifyCrash(final Context context,
                          boolean isPrevUncaughtCrash,
                          String signal,
                          String backtrace) {
    primaryHandler.sendCrashReport(context, signal, backtrace);
    secondaryHandler.sendCrashReport(context, signal, backtrace);
  }
}
