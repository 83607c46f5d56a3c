/*
 * Filters file listings to names ending in .jpg; the directory plays no part.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class JpgFilenameFilter implements FilenameFilter {
    public JpgFilenameFilter(CacheStorage cacheStorage) {

    }

    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive, so photo.JPG is rejected.
        return name.endsWith(".jpg");
    }

}
