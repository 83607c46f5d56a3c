package unnamed;

import android.graphics.Rect;
import android.util.Log;

/**
 * Scores preview sizes against the wanted view size. Scales the preview, and returns the center crop for viewing.
 */
public class AspectRatioScoreStrategy extends PreviewSizeSelector {
    public static final String TAG = "wRa";

    /**
     * @param ideal preview size
     * @param alt   wanted view size
     * @return score
     */
    @Override
    public float computeScore(final CameraSize ideal, final CameraSize alt) {
        // Non-positive preview dimensions score zero, which also prevents a division by zero
        // below.
        if (ideal.width <= 0 || ideal.height <= 0) {
            return 0f;
        }
        CameraSize scaled = ideal.scaleCrop(alt);

        float score = scaled.width * 1.0f / ideal.width;
        // Upscaling is penalised: a ratio of 2 becomes (1/2)^1.1, about 0.47.
        if (score > 1.0f) {
            score = (float) Math.pow(1.0f / score, 1.1);
        }

        float scaleX = scaled.width * 1.0f / alt.width;
        float scaleY = scaled.height * 1.0f / alt.height;
        float scaleXY = scaleY * scaleX;
        // Dividing by the cube of scaleXY leaves the score unchanged only when the scaled size
        // equals the wanted size.
        score *= 1.0f / scaleXY / scaleXY / scaleXY;

        return score;
    }

    /**
     * @param ideal preview size
     * @param alt   wanted view size
     * @return the scaled preview rectangle, centered on the wanted size
     */
    @Override
    public Rect computeFramingRect(final CameraSize ideal, final CameraSize alt) {
        CameraSize scaled = ideal.scaleCrop(alt);
        Log.i(TAG, "Preview: " + ideal + "; Scaled: " + scaled + "; Want: " + alt);

        // Half the overflow on each side centers the crop. For a scaled width of 1200 and a wanted
        // width of 1000, the rect runs from -100 to 1100.
        int dx = (scaled.width - alt.width) / 2;
        int dy = (scaled.height - alt.height) / 2;
        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
