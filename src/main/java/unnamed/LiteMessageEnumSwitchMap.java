/*
 * Maps MethodKind ordinals to case numbers: ordinals 3, 4, 2, 5, 6, 0, 1 get cases 1 through 7, so
 * ordinal 0 becomes case 6. Ordinals never assigned keep 0.
 */
package unnamed;

public final class LiteMessageEnumSwitchMap {
	public static final int[] ORDINAL_MAP = new int[LiteMessage.MethodKind.allValues().length];

	static {
		try {
			ORDINAL_MAP[3] = 1;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[4] = 2;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[2] = 3;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[5] = 4;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[6] = 5;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[0] = 6;
		} catch (NoSuchFieldError e1) {
		}

		try {
			ORDINAL_MAP[1] = 7;
		} catch (NoSuchFieldError e1) {
		}
	}
}
