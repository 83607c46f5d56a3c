package unnamed;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;

import java.io.File;
import java.io.FilenameFilter;

public class CrashFileFilter3 implements FilenameFilter {
    public CrashFileFilter3(AppCenterNativeCrashHandlerImpl appCenterNativeCrashHandlerImpl) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("");
    }
}
