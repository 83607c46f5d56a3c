// Stand-in for Chromium's org.chromium.base.library_loader.ProcessInitException as used by this app.
package org.chromium.base.library_loader;

/** Native start-up of the process failed. */
public class ProcessInitException extends Exception {
}
