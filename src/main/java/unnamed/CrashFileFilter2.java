/*
 * Accepts file names ending in .crash and ignores both the directory and the handler passed to the
 * constructor.
 */
package unnamed;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;

import java.io.File;
import java.io.FilenameFilter;

public class CrashFileFilter2 implements FilenameFilter {
  public CrashFileFilter2(AppCenterNativeCrashHandlerImpl paramAppCenterNativeCrashHandlerImpl) {}
  
  @Override
  public boolean accept(File paramFile, String paramString) {
    return paramString.endsWith(".crash");
  }
}
