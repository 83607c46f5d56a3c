package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Filters files whose names end with .crash */
public final class CrashFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".crash");
    }
}
