// Stand-in for Chromium's org.chromium.base.library_loader.LibraryLoader as used by this app.
package org.chromium.base.library_loader;

/**
 * Process start-up of the native side. The app loads its libraries ("ffmpeg", "puffin") itself
 * before it calls ensureInitialized, so this stand-in loads nothing and has nothing left to do.
 */
public class LibraryLoader {
    public static final LibraryLoader sInstance = new LibraryLoader();

    public void ensureInitialized(int processType) throws ProcessInitException {
    }
}
