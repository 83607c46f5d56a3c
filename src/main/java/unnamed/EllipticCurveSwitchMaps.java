/*
 * Builds int lookup tables that map enum constants of PointFormat, CurveType and HashType to fixed
 * case numbers from 1 to 3, which is the shape a switch over these enums uses. Each table is sized
 * by its enum's values() array and filled in a static initializer.
 */
package unnamed;

/**
 * Ordinal lookup tables used when switching over point formats, curve types and hash types.
 */
public final class EllipticCurveSwitchMaps {
    public static final int[] pointFormatSwitch = new int[PointFormat.values().length];
    public static final int[] curveTypeSwitch;
    public static final int[] hashTypeSwitch;

    static {
        try {
            // Each assignment is guarded separately by a NoSuchFieldError catch, so a constant
            // absent at runtime leaves its slot at 0 instead of failing class initialisation. For
            // example, COMPRESSED maps to 3, and any constant not listed here reads as 0.
            pointFormatSwitch[PointFormat.UNCOMPRESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            pointFormatSwitch[PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            pointFormatSwitch[PointFormat.COMPRESSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The curve and hash tables are created here rather than at their declarations, so each is
        // sized right before its own entries are written.
        curveTypeSwitch = new int[CurveType.values().length];
        try {
            curveTypeSwitch[CurveType.NIST_P256.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            curveTypeSwitch[CurveType.NIST_P384.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            curveTypeSwitch[CurveType.NIST_P521.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        hashTypeSwitch = new int[HashType.values().length];
        try {
            hashTypeSwitch[HashType.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            hashTypeSwitch[HashType.SHA256.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            hashTypeSwitch[HashType.SHA512.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
