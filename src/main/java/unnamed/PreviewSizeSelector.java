package unnamed;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * This class considers the size of the preview and the size of the viewfinder in order to select the best application-oriented preview size.
 */

public abstract class PreviewSizeSelector {

  public static final String TAG = "ARa";

  /**
   * Scores a preview size against the viewfinder size.
   * @param size the size being evaluated
   * @param viewfinderSize the size of the viewfinder
   * @return the score of the size
   */
  public abstract float computeScore(CameraSize size, CameraSize viewfinderSize);

  /**
   * The method that actually frames the camera image.
   */
  public abstract Rect computeFramingRect(CameraSize viewfinder, CameraSize preview);


  /**
   * Sorts the sizes by preference when a viewfinder size is known and returns the first one.
   */
  public CameraSize selectPreview(List<CameraSize> rawSupportedPreviewSizes, CameraSize viewfinderSize) {

    if (viewfinderSize != null) {
      // Sorts the caller's list in place. Without a viewfinder size, the list keeps the order it
      // was given in.
      Collections.sort(rawSupportedPreviewSizes, new SizeComparator(this, viewfinderSize));
    }

    Log.i(TAG, "Viewfinder size: " + viewfinderSize);
    Log.i(TAG, "Preview in order of preference: " + rawSupportedPreviewSizes);
    // An empty list throws IndexOutOfBoundsException instead of returning null.
    return rawSupportedPreviewSizes.get(0);
  }
}
