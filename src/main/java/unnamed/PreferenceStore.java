/*
 * Looks up flags by name: it checks whether a flag exists, or returns the stored AeadCipher for
 * it.
 */
package unnamed;

public interface PreferenceStore {
    boolean hasFlag(String str);

    AeadCipher getFlag(String str);
}
