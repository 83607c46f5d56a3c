/*
 * Maps an item's position relative to a reference into a ViewTransform: vertical translation
 * follows a precomputed easing curve across referenceRect, translationZ rises linearly between the
 * configured limits, and the output rect is fullRect shifted by that translation. The static
 * tables are built by the first construction and shared by all instances; computePosition reads
 * sampleLookup to turn progress into a fraction of height, and progressAt reads arcLookup for the
 * reverse.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashMap;

public class CurveTranslationCalculator<T> {
    private static final int POINT_COUNT = 150;
    public StackConfig mConfig;
    public HashMap<T, Float> positions;

    public float offsetX;
    public float offsetY;
    public Rect cachedRectX;
    public Rect referenceRect;

    public float offsetZ;
    public Rect cachedRectZ;
    public Rect fullRect;

    public static float[] arcLookup;
    public static float[] sampleLookup;
    public int maxTop;
    public int minTop;


    public CurveTranslationCalculator(StackConfig mConfig) {
        float percent;
        cachedRectX = new Rect();
        referenceRect = new Rect();
        cachedRectZ = new Rect();
        fullRect = new Rect();
        positions = new HashMap<>();
        this.mConfig = mConfig;
        // Runs only while either static table is null, so later instances reuse the first tables.
        if (sampleLookup == null || arcLookup == null) {
            sampleLookup = new float[POINT_COUNT + 1];
            arcLookup = new float[POINT_COUNT + 1];
            float[] sampleFuncLookup = new float[POINT_COUNT + 1];
            float pct = 0.0f;
            for (int i = 0; i <= POINT_COUNT; i++) {
                // Samples f(p) = 1 - 3000^(1 - p/2) / 3000 at p = i/150; f(0) = 0, f(0.5) ≈ 0.865
                // and f(1) ≈ 0.982, so the curve climbs steeply early and then flattens.
                sampleFuncLookup[i] = 1.0f - (((float) Math.pow(3000.0d, (-pct) * 0.5f + 1.0f)) / 3000.0f);
                pct += 1.0f / POINT_COUNT;
            }
            float totalLength = 0.0f;
            float[] lengthLookup = new float[POINT_COUNT + 1];
            lengthLookup[0] = 0.0f;
            for (int i2 = 1; i2 <= POINT_COUNT; i2 += 1) {
                double val = Math.pow((double) (sampleFuncLookup[i2] - sampleFuncLookup[i2 - 1]), 2.0d) + Math.pow(0.006666667f, 2.0d);
                lengthLookup[i2] = (float) Math.sqrt(val);
                totalLength += lengthLookup[i2];
            }
            arcLookup[0] = 0.0f;
            arcLookup[POINT_COUNT] = 1.0f;
            float currentPos = 0.0f;
            for (int i3 = 1; i3 <= POINT_COUNT; i3 += 1) {
                currentPos += Math.abs(lengthLookup[i3] / totalLength);
                arcLookup[i3] = currentPos;
            }
            sampleLookup[0] = 0.0f;
            sampleLookup[POINT_COUNT] = 1.0f;
            float tIndex = 0.0f;
            int j = 0;
            // Inverts arcLookup: for arc fraction t = i4/150 it finds the first j with
            // arcLookup[j] > t and interpolates between samples j-1 and j.
            for (int i4 = 0; i4 < POINT_COUNT; i4 += 1) {
                while (j < POINT_COUNT && arcLookup[j] <= tIndex) {
                    j += 1;
                }
                if (j == 0) {
                    percent = 0.0f;
                } else {
                    percent = (((1.0f / POINT_COUNT) * ((j - 1) + ((tIndex - arcLookup[j - 1]) / (arcLookup[j] - arcLookup[j - 1])))));
                }
                sampleLookup[i4] = percent;
                tIndex += 1.0f / POINT_COUNT;
            }
        }
    }

    public ViewTransform computeTarget(T tag, float referencePos, ViewTransform outState, ViewTransform anchorState, int rootHeight, int[] viewDimens) {
        if (!positions.containsKey(tag)) {
            outState.reset();
            return outState;
        }
        float screenPos = positions.get(tag);
        return computePosition(screenPos, referencePos, outState, anchorState, rootHeight, viewDimens);
    }

    public ViewTransform computePosition(float screenPos, float referencePos, ViewTransform outState, ViewTransform anchorState, int rootHeight, int[] viewDimens) {
        float normalizedOutput;
        float normalizedOutput2;
        int targetPos;
        // The raw difference is kept for the cut-off checks and for p; the copy clamped to [0, 1]
        // drives the lookup and Z.
        float normalizedInput = screenPos - referencePos;
        float normalizedInput2 = Math.max(0f, Math.min(normalizedInput, 1f));

        if (normalizedInput > 1f) {
            outState.reset();
            outState.rect.set(fullRect);
            return outState;
        }

        // Items more than 0.1 below the reference are reset only when an anchor state exists with
        // p at or below 0.
        if (normalizedInput < -0.1f && anchorState != null && Float.compare(anchorState.p, 0f) <= 0) {
            outState.reset();
            outState.rect.set(fullRect);
            return outState;
        }

        // easeCurve returns 1 for every non-NaN input, so scale is 1 and heightOffset is 0.
        float zValue = easeCurve(normalizedInput2);

        float heightOffset = (1f - zValue) * (float) fullRect.height() / 2;
        int minZ = mConfig.minTranslationZ;
        int maxZ = mConfig.maxTranslationZ;

        outState.scale = zValue;


        if (normalizedInput2 < 0f || normalizedInput2 > 1f) {
            normalizedOutput = normalizedInput2;
            targetPos = referenceRect.top + (int) (normalizedOutput * referenceRect.height());
        } else {
            // An input of 0.5 reads sampleLookup[75] exactly; 0.503 gives index 75.45 and reads
            // 45% of the way from [75] to [76]; 1.0 gives floor 150 and skips interpolation.
            float inputAsPercent = normalizedInput2 * 150f;
            int frameFloor = (int) Math.floor(inputAsPercent);
            int frameCeil = (int) Math.ceil(inputAsPercent);
            normalizedOutput2 = 0f;
            if (frameFloor < 150 && frameCeil != frameFloor) {
                normalizedOutput2 = ((sampleLookup[frameCeil] - sampleLookup[frameFloor]) * ((inputAsPercent - (float) frameFloor) / (float) (frameCeil - frameFloor)));
            }
            normalizedOutput = sampleLookup[frameFloor] + normalizedOutput2;
            targetPos = referenceRect.top + (int) (normalizedOutput * referenceRect.height());
        }
        // With referenceRect top 100, height 1000 and an output of 0.4, targetPos is 500 and
        // translationY is 400.
        outState.translationY = targetPos - referenceRect.top - (int) heightOffset;
        // Linear Z: minZ 2, maxZ 10 and input 0.25 give 4; the max keeps the result from going
        // below minZ.
        normalizedOutput2 = minZ + (normalizedInput2 * (maxZ - minZ));
        outState.translationZ = Math.max((float) minZ, normalizedOutput2);

        outState.rect.set(fullRect);
        outState.rect.offset(0,outState.translationY);
        RectUtils.scaleRect(outState.rect,outState.scale);


        outState.visible = true;
        // The unclamped value is stored so that a later call using this state as anchorState can
        // test it against 0.
        outState.p = normalizedInput;
        return outState;
    }

    public float easeCurve(float input) {
        if (input < 0f) return 1f;
        if (input > 1f) return 1f;
        return input * 0f + 1f;

    }

    public float getValue(T tag) {
        if (!positions.containsKey(tag)) return 0f;
        return positions.get(tag);
    }

    public float progressAt(int offset) {
        // Maps a pixel offset to its fraction of referenceRect's height; with top 100 and height
        // 1000, offset 600 gives 0.5, which reads arcLookup[75].
        float normalizedOffset = (float) (offset - referenceRect.top) / (float) referenceRect.height();


        float inputAsPercent;
        float arcPos = 0f;

        if (normalizedOffset < 0f || normalizedOffset > 1f) {
            inputAsPercent = normalizedOffset;
        } else {
            inputAsPercent = normalizedOffset * 150f;
            int frameFloor = (int) Math.floor(inputAsPercent);
            int frameCeil = (int) Math.ceil(inputAsPercent);
            if (frameFloor < 150 && frameCeil != frameFloor) {
                arcPos = ((arcLookup[frameCeil] - arcLookup[frameFloor]) * ((inputAsPercent - (float) frameFloor) / (float) (frameCeil - frameFloor)));
            }
            inputAsPercent = arcLookup[frameFloor] + arcPos;
        }
        return inputAsPercent;
    }
}
