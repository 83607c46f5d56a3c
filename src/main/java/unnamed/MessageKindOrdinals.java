/*
 * Maps MessageBase.Operation positions to case numbers 1 to 7: 3 to 1, 4 to 2, 2 to 3, 5 to 4, 6
 * to 5, 0 to 6 and 1 to 7. The indices are fixed, so allValues() must return at least seven
 * values.
 */
package unnamed;

/**
 * Switch map over the values of MessageBase.Operation.
 */
public final class MessageKindOrdinals {
	public static final int[] SWITCH_MAP = new int[MessageBase.Operation.allValues().length];

	static {
		try {
			SWITCH_MAP[3] = 1;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[4] = 2;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[2] = 3;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[5] = 4;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[6] = 5;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[0] = 6;
		} catch (NoSuchFieldError e1) {}
		try {
			SWITCH_MAP[1] = 7;
		} catch (NoSuchFieldError e1) {}
	}
}
