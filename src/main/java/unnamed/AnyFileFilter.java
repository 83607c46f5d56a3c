/*
 * A FilenameFilter whose accept result comes only from a suffix test on the entry name. The
 * directory argument is never consulted, and the constructor's handler argument is not kept.
 */
package unnamed;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;

import java.io.File;
import java.io.FilenameFilter;

public class AnyFileFilter implements FilenameFilter {
    public AnyFileFilter(AppCenterNativeCrashHandlerImpl appCenterNativeCrashHandlerImpl) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("");
    }
}
