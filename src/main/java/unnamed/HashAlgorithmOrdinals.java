/*
 * Maps each HashAlgorithm ordinal to a case number: SHA1 to 1, SHA256 to 2 and SHA512 to 3. Every
 * other slot stays 0. A constant missing at run time is skipped through the NoSuchFieldError
 * catch.
 */
package unnamed;

/**
 * Switch map over the HashAlgorithm enum.
 */
public final class HashAlgorithmOrdinals {
	public static final int[] $SwitchMap$unnamed$HashAlgorithm = new int[HashAlgorithm.values().length];

	static {
		try {
			$SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA256.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA512.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
