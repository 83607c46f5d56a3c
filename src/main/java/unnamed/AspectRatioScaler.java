/*
 * Scores a candidate camera size against a requested one, punishing aspect mismatch harder than
 * size mismatch.
 */
package unnamed;

import android.graphics.Rect;

public class AspectRatioScaler extends PreviewSizeSelector {
    static {
        AspectRatioScaler.class.getSimpleName();
    }

    /**
     * Maps positive ratios to at least 1, so 0.5 and 2 both give 2 and shrinking or growing is
     * penalised alike.
     */
    public static float inverseIfBelowOne(float v) {
        return v < 1.0f ? 1.0f / v : v;
    }

    @Override
    public Rect computeFramingRect(CameraSize cameraSize, CameraSize otherSize) {
        return new Rect(0, 0, otherSize.width, otherSize.height);
    }

    @Override
    public float computeScore(CameraSize cameraSize, CameraSize cameraSize2) {
        // A candidate with a zero or negative side scores 0.
        if (cameraSize.width > 0 && cameraSize.height > 0) {
            final float n = 1.0f * cameraSize.width / cameraSize2.width;
            final float n2 = 1.0f * cameraSize.height / cameraSize2.height;
            final float scaleScore = 1.0f / inverseIfBelowOne(n) / inverseIfBelowOne(n2);
            final float aspectMismatch = inverseIfBelowOne(1.0f * cameraSize.width / cameraSize.height / (1.0f * cameraSize2.width / cameraSize2.height));
            // The aspect mismatch is cubed, so equal aspect ratios leave just scaleScore; for
            // example 1920x1080 against 1280x720 gives n = n2 = 1.5 and a score of 1 / 1.5 / 1.5 ≈
            // 0.444.
            return 1.0f / aspectMismatch / aspectMismatch / aspectMismatch * scaleScore;
        }
        return 0.0f;
    }
}
