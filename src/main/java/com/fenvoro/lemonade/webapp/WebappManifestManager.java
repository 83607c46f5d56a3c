/*
 * Fetches a page's web app manifest through native code and delivers it once to a Java callback.
 * requestManifest builds a manager, whose constructor obtains a native handle, then asks native
 * code to load the manifest for the given page. Native code answers by calling onComplete with the
 * parsed fields, or onCompleteEmptyResult when there is nothing to report. Both paths pass the
 * result to the callback and then release the native handle, so each manager serves exactly one
 * request. ManifestData turns the raw strings into Uri values, and ImageResource carries each
 * icon's source, sizes and purposes.
 */
package com.fenvoro.lemonade.webapp;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.fenvoro.lemonade.PuffinPage;

import java.util.Arrays;

import org.chromium.base.Callback;
import org.chromium.base.annotations.CalledByNative;

import unnamed.SizeTable;
import unnamed.Size;

public class WebappManifestManager {
    public final long nativeHandle;
    public final Callback<ManifestData> mCallback;

    public WebappManifestManager(Callback<ManifestData> callback) {
        mCallback = callback;
        // The handle is obtained here, before any request is made, so requestManifest can pass it
        // straight to native code.
        nativeHandle = nativeInit();
    }

    @CalledByNative
    private void onComplete(String descName, String shortName,
                            String startUrl, int displayOrientation, int orientationLock,
                            Object[] icons, String themeColor, boolean hasBackgroundColor,
                            int backgroundColor, boolean hasDisplay, int display, String scope) {
        ManifestData manifestData = new ManifestData(descName, shortName, startUrl, displayOrientation, orientationLock,
                icons, themeColor, hasBackgroundColor, backgroundColor, hasDisplay, display, scope);
        // The callback runs before the handle is destroyed, so the native side stays alive while
        // the result is consumed.
        mCallback.onResult(manifestData);
        nativeDestroy(nativeHandle);
    }

    @CalledByNative
    private void onCompleteEmptyResult() {
        // A null result tells the callback that no manifest was obtained.
        mCallback.onResult(null);
        nativeDestroy(nativeHandle);
    }

    /**
     * The manager is not kept anywhere on the Java side after this call, and its handle is freed
     * by whichever completion method native code calls.
     */
    public static void requestManifest(PuffinPage page, Callback<ManifestData> callback) {
        WebappManifestManager manager = new WebappManifestManager(callback);
        manager.nativeRequestManifest(manager.nativeHandle, page);
    }

    private native long nativeInit();

    private native void nativeRequestManifest(long nativeHandle, PuffinPage page);

    private native void nativeDestroy(long nativeHandle);

    public static class ManifestData {
        @Nullable
        public final String name;
        @Nullable
        public final String shortName;
        public final Uri startUrl;
        public final int orientation;
        public final ImageResource[] icons;
        public final Uri scope;

        public ManifestData(String name, String shortName,
                            String startUrl, int displayOrientation, int orientationLock,
                            Object[] icons, String themeColor, boolean hasBackgroundColor, int backgroundColor,
                            boolean hasDisplay, int display, String scope) {
            this.name = name;
            this.shortName = shortName;
            this.startUrl = Uri.parse(startUrl);
            // The orientation comes from orientationLock; displayOrientation is not stored.
            this.orientation = orientationLock;
            // Copying into an ImageResource[] requires every element of icons to be an
            // ImageResource; any other element type makes the copy throw ArrayStoreException.
            this.icons = Arrays.copyOf(icons, icons.length, ImageResource[].class);
            if (themeColor != null)
                Uri.parse(themeColor);
            if (!hasBackgroundColor)
                Integer.valueOf(backgroundColor);
            if (!hasDisplay)
                Integer.valueOf(display);
            // Both startUrl and scope are parsed into Uri values without any check on their
            // content.
            this.scope = Uri.parse(scope);
        }
    }

    public static class ImageResource implements SizeTable {
        public final Uri src;
        public final Size[] sizes;
        public final int[] purposes;

        @CalledByNative("ImageResource")
        // mediaType is unused.
        public ImageResource(String src, String mediaType, int[] widths, int[] heights, int[] purposes) {
            this.src = Uri.parse(src);

            // Sizes pair widths[i] with heights[i], so heights must have at least as many entries
            // as widths; widths {48, 96} and heights {48, 96} give sizes 48x48 and 96x96.
            this.sizes = new Size[widths.length];
            for (int i = 0; i < widths.length; ++i)
                this.sizes[i] = new Size(widths[i], heights[i]);

            this.purposes = new int[purposes.length];
            // Purposes are copied element by element into a new array, so later changes to the
            // caller's array do not affect this object.
            for (int i = 0; i < purposes.length; ++i) {
                this.purposes[i] = purposes[i];
                if (purposes[i] >= 0) {
                    int purpose = purposes[i];
                }
            }
        }

        @Override
        public Size getSize(int index) {
            // Index access into the sizes array; an index outside 0 to sizesCount() - 1 throws.
            return sizes[index];
        }

        @Override
        public int sizesCount() {
            return sizes.length;
        }
    }
}
