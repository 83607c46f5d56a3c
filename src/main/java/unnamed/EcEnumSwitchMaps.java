/*
 * Maps CurveType and PointFormat ordinals to case numbers 1 to 3 for switch statements over these
 * enums. Each entry sits in its own NoSuchFieldError catch, so a constant absent at run time
 * leaves its slot 0 without affecting the others.
 */
package unnamed;

public final class EcEnumSwitchMaps {
	public static final int[] $SwitchMap$unnamed$CurveType = new int[CurveType.values().length];
	/**
	 * Sized and filled in the static block, after the curve entries.
	 */
	public static final int[] $SwitchMap$unnamed$PointFormat;

	static {
		try {
			$SwitchMap$unnamed$CurveType[CurveType.NIST_P256.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CurveType[CurveType.NIST_P384.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CurveType[CurveType.NIST_P521.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$unnamed$PointFormat = new int[PointFormat.values().length];
		try {
			$SwitchMap$unnamed$PointFormat[PointFormat.UNCOMPRESSED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PointFormat[PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$PointFormat[PointFormat.COMPRESSED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
